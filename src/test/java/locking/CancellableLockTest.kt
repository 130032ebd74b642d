/*
 * Checks Lock2.create and CancellableLock. create yields a CancellableLock only when it is given a
 * Runnable. While lock() waits, it keeps running that check and lets the check's exception out. An
 * interrupt during lock() goes to the handler instead of being thrown.
 */
package locking

import java.util.concurrent.locks.ReentrantLock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class CancellableLockTest {
    @Test
    fun waitingChecksCancellationAndInterruptsGoToTheHandler() {
        assertTrue(Lock2.create(Runnable {}, {}) is CancellableLock)
        assertTrue(Lock2.create(null, {}) !is CancellableLock)

        // a thread that ended holding the lock keeps it held
        val held = ReentrantLock()
        // The thread locks and then ends without unlocking, so the lock stays held and lock()
        // below has to wait.
        Thread { held.lock() }.apply { start(); join() }
        var checks = 0
        // The check throws on its second run, so a count of exactly 2 shows lock() ran it while
        // waiting and stopped at that exception.
        val lock = CancellableLock(held, Runnable { if (++checks == 2) throw IllegalStateException("cancelled") }, {})
        try {
            lock.lock()
            fail("lock() returned while another thread holds the lock")
        } catch (expected: IllegalStateException) {
            assertEquals(2, checks)
        }

        var handled: InterruptedException? = null
        val interruptible = CancellableLock(Runnable {}, { handled = it })
        // The interrupt flag is set before lock() is called, so the wait is interrupted at once
        // and the handler receives the exception.
        Thread.currentThread().interrupt()
        interruptible.lock()
        assertNotNull(handled)
    }
}
