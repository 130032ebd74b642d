/*
 * Factory contract for memoized functions, caches and lazily computed values. The createLazy,
 * createLazyValue, createLazyWithDefault and createLazyWithInitial results can be read through the
 * property delegates. createLazyWithDefault also takes a fallback that receives a boolean and a
 * callback for reentrant computation.
 */
package locking

interface StorageManager {
    fun <K, V> createMemoizedFunction(compute: (K) -> V): MemoizedFunction<K, V>
    fun <K, V> createCache(): MemoizedMap<K, V>
    fun <K, V> createNullableCache(): CacheMap<K, V>
    fun <T> createLazy(compute: () -> T): PredicateFunction0<T>
    fun <K, V> createMemoizedFunctionOrNull(compute: (K) -> V?): PredicateFunction1<K, V?>
    fun <T> createLazyValue(compute: () -> T): DelegateFunction0<T>
    fun <T> createLazyWithDefault(
        compute: () -> T,
        fallback: (Boolean) -> T,
        onReentrantCompute: (T) -> Unit
    ): PredicateFunction0<T>

    fun <T> computeValue(compute: () -> T) : T
    fun <T> createLazyWithInitial(compute: () -> T, initial: T?): PredicateFunction0<T?>
}
