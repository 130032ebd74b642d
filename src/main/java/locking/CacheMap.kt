package locking

/**
 * What [StorageManager.createNullableCache] hands out.
 */
interface CacheMap<K, V>
