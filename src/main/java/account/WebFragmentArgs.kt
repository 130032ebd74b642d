package account

import android.os.Bundle

/**
 * Arguments of the onboarding web page, in the form Safe Args generates: the page title and URL,
 * each null when not given.
 */
data class WebFragmentArgs(
  val title: String? = null,
  val url: String? = null
) {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", title)
    result.putString("url", url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebFragmentArgs {
      bundle.classLoader = WebFragmentArgs::class.java.classLoader
      return WebFragmentArgs(bundle.getString("title"), bundle.getString("url"))
    }
  }
}
