package app.browse2

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.reader.ListItem

class StoryDataSourceFactory(private val authorId: String?, private val characterId: String?, private val filterString: String?)
    : DataSource.Factory<Int, ListItem>() {

    /**
     * Holds the most recent source so callers can reach its state, since create() builds a new one
     * each time.
     */
    val currentSource = MutableLiveData<StoryDataSource>()

    override fun create(): DataSource<Int, ListItem> {
        val dataSource = StoryDataSource(authorId, characterId, filterString)
        // create() runs on a paging background thread, so the source is posted.
        currentSource.postValue(dataSource)
        return dataSource
    }
}
