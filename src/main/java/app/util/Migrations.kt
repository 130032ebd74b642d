package app.util

/**
 * Upgrades data stored by earlier app versions. Run once at start, before the app state is built.
 */
object Migrations {

    @JvmStatic
    fun run() {
        // This version stores its data in the format it reads, so no migration is pending.
    }
}
