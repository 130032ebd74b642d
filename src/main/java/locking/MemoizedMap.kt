package locking

/**
 * What [StorageManager.createCache] hands out.
 */
interface MemoizedMap<K, V>
