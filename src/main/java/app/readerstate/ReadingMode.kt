package app.readerstate

/**
 * How the reader shows a page: Panel steps through the page's panels starting at panel, Page shows
 * the whole page. Default is the value held until the stored mode has been read.
 */
sealed class ReadingMode {
    class Default : ReadingMode()
    data class Panel(val panel: Int) : ReadingMode()
    class Page : ReadingMode()
}
