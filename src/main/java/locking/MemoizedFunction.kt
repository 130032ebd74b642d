package locking

/**
 * What [StorageManager.createMemoizedFunction] hands out.
 */
interface MemoizedFunction<K, V>
