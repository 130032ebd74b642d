/*
 * Minimal lock contract; create returns a CancellableLock only when both the check and the
 * interrupt handler are non-null, otherwise a plain reentrant BasicLock.
 */
package locking

interface Lock2 {
    fun unlock()
    fun lock()

    companion object {
        fun create(
            checkRunnable: Runnable?,
            interruptedHandler: ((InterruptedException) -> Unit)?
        ): BasicLock {
            return if (checkRunnable != null && interruptedHandler != null) {
                CancellableLock(checkRunnable, interruptedHandler)
            } else BasicLock()
        }
    }
}
