package classloading

object ClassLoaderUtils {
    /**
     * The class's loader; for a class of the bootstrap loader (null), the system class loader.
     */
    fun safeClassLoader(cls: Class<*>): ClassLoader = cls.classLoader ?: ClassLoader.getSystemClassLoader()
}
