package reflect.impl

import java.lang.ref.WeakReference

/**
 * Key of the module cache for one class loader. It holds the loader weakly, so the cache does not
 * keep it alive, and strongly only until setLoader(null). Keys of the same loader are equal.
 */
internal class ClassLoaderKey(loader: ClassLoader) {
    private val ref: WeakReference<ClassLoader> = WeakReference(loader)
    private val identityHashCode: Int = System.identityHashCode(loader)
    private var strongRef: ClassLoader? = loader

    fun setLoader(loader: ClassLoader?) {
        strongRef = loader
    }

    override fun equals(other: Any?): Boolean = other is ClassLoaderKey && ref.get() === other.ref.get()

    override fun hashCode(): Int = identityHashCode
}
