package app.login.web

import android.webkit.WebViewClient

/**
 * Base web view client for all other WebViewClients.
 */
open class BaseWebViewClient : WebViewClient()
