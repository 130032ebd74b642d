/*
 * Extends the login client so that when the web view records a visit to a story URL, the story
 * number goes to the optional callback. The view then steps back. `doUpdateVisitedHistory` asks
 * `handleCompetitionUrl`, which matches the URL and invokes the callback.
 */
package app.login.web

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import fi.calvavex.lataamo.fragments.LoginFragment

open class CompetitionWebViewClient(activity: Activity,
                                    loginListener: LoginFragment.LoginListener?,
                                    private val storyCallback: ((Int) -> (Unit))?
) : LoginWebViewClient(activity, loginListener) {

  private fun handleCompetitionUrl(url: String?): Boolean {
    if (url != null) {
      val matcher = competitionPattern.matcher(url)

      if (matcher.matches()) {
        val uri = Uri.parse(url)
        val competitionId = uri.getQueryParameter("competition")

        // Example: `.../lue/tarina/42/` passes 42 and returns true. The same URL with
        // `?competition=7` returns false and loads normally.
        if (competitionId == null || competitionId.isEmpty()) {
          val id = matcher.group(1)?.toInt()
          if (id != null) {
            storyCallback?.invoke(id)
          }
          return true
        }
      }
    }

    return false
  }

  override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
    if (handleCompetitionUrl(url)) {
      // Leaves the story page just entered.
      view?.goBack()
    }

    super.doUpdateVisitedHistory(view, url, isReload)
  }

}
