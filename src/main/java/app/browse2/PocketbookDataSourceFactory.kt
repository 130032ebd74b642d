/*
 * Builds a source with the fixed sort order each time paging asks for one and posts it, so
 * observers follow the newest source's state.
 */
package app.browse2

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.reader.ListItem

class PocketbookDataSourceFactory(private val filter: String) :
    DataSource.Factory<Int, ListItem>() {

    val sourceLiveData = MutableLiveData<PocketbookDataSource>()

    override fun create(): DataSource<Int, ListItem> {
        val source = PocketbookDataSource(filter)
        sourceLiveData.postValue(source)
        return source
    }
}
