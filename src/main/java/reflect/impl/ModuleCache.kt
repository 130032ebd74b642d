/*
 * Caches RuntimeModuleData per class loader through weak references, so the cache does not keep
 * the data from being collected. Entries whose data has been collected are removed when they are
 * found. Concurrent creators settle on the single instance that is stored.
 */
package reflect.impl

import classloading.ClassLoaderUtils
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData

private val moduleCache: ConcurrentMap<ClassLoaderKey, WeakReference<RuntimeModuleData>> = ConcurrentHashMap()

internal fun Class<*>.getModuleData(): RuntimeModuleData {
    val safeClassLoader = ClassLoaderUtils.safeClassLoader(this)
    val key = ClassLoaderKey(safeClassLoader)

    // remove(key, this) drops the dead reference only if the key still maps to it, so a newer
    // entry from another thread survives.
    moduleCache[key]?.apply {
        get()?.let { return it }
        moduleCache.remove(key, this)
    }

    // kotlin-reflect ships without Kotlin metadata: the cast makes Companion the object, not the class
    val moduleData = (RuntimeModuleData.Companion as RuntimeModuleData.Companion).create(safeClassLoader)
    try {
        while (true) {
            // putIfAbsent returns null when this call's entry was stored, so the new data is
            // returned. Otherwise a live stored value wins, and a collected one is removed before
            // retrying.
            val storedDataRef = moduleCache.putIfAbsent(key, WeakReference(moduleData)) ?: return moduleData
            val storedData = storedDataRef.get()
            if (storedData != null) {
                return storedData
            }
            moduleCache.remove(key, storedDataRef)
        }
    } finally {
        // We don't need this reference anymore.
        key.setLoader(null)
    }
}
