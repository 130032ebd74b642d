package app.storage.lazy

import content.Page
import locking.StorageManager

/**
 * A [LazyList] which is not empty.
 */
class NonEmptyLazyList(storageManager: StorageManager, compute: () -> List<Page>) : LazyList(storageManager, compute) {

    /**
     * Returns `false` indicating this collection is not empty.
     *
     * @return false
     */
    override fun isEmpty() = false
}
