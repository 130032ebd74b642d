package app.util

import app.attributes.AppState

/**
 * Decides access to content by role. Content carries the role it requires; role 2 is the free
 * role, open to everyone. The signed-in user's roles come from User.getRoles().
 */
object ContentAccess {

    private const val FREE_ROLE = 2

    private val roles: IntArray
        get() = AppState.getInstance().user?.roles ?: IntArray(0)

    @JvmStatic
    fun isLoggedIn(): Boolean = AppState.getInstance().user != null

    /** True for free content, and for content whose role the signed-in user holds. */
    @JvmStatic
    fun hasRole(requiredRole: Int): Boolean = requiredRole == FREE_ROLE || roles.contains(requiredRole)

    /** True when the signed-in user holds a role beyond the free one. */
    @JvmStatic
    fun hasPaidAccess(): Boolean = roles.any { it != FREE_ROLE && it != 0 }

    @JvmStatic
    fun isFreeAccess(): Boolean = !hasPaidAccess()

    /** A signed-in user who only reaches the free content. */
    @JvmStatic
    fun isFreemiumUser(): Boolean = isLoggedIn() && !hasPaidAccess()

    @JvmStatic
    fun usageType(): String = when {
        hasPaidAccess() -> "paid"
        isLoggedIn() -> "free"
        else -> "anonymous"
    }
}
