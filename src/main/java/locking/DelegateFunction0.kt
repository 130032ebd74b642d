package locking

/**
 * A zero-argument supplier handed out by [StorageManager.createLazyValue]; read through the
 * getValue delegate in LockDelegatesKt.
 */
interface DelegateFunction0<out T> : () -> T
