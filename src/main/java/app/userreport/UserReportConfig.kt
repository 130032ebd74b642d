/*
 * Loads the publisher and media identifiers from the bundled userreport.properties asset when
 * constructed; the getters read the loaded properties on each access.
 */
package app.userreport

import android.content.Context
import java.util.Properties

class UserReportConfig(context: Context) {
    private val properties = Properties()

    init {
        val inputStream = context.assets.open("userreport.properties")
        inputStream.use { properties.load(it) }
    }

    val publisherId: String
        get() = properties.getProperty("publisherId")

    val mediaId: String
        get() = properties.getProperty("mediaId")
}
