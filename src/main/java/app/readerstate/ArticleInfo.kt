package app.readerstate

/**
 * Header shown above the reader pages: the page count of the loaded content and the two header
 * texts. ReaderViewModel replaces it with copies, one field at a time.
 */
data class ArticleInfo(
    val pageCount: Int = 0,
    val headerText: String = "",
    val headerTitle: String = ""
)
