/*
 * A BasicLock whose lock() polls the wrapped lock in 50 ms tryLock attempts, running
 * checkCancelled between attempts, so that callback can stop the wait only by throwing. If the
 * wait is interrupted, the handler receives the exception and lock() returns without the lock held
 * unless the handler throws.
 */
package locking

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : BasicLock(lock) {
    constructor(checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit) : this(
        ReentrantLock(),
        checkCancelled,
        interruptedExceptionHandler
    )

    override fun lock() {
        try {
            // wait in short steps so cancellation is checked while blocked
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            interruptedExceptionHandler(e)
        }
    }
}
