/*
 * Implements Lock2 by forwarding lock and unlock to a wrapped Lock, a ReentrantLock by default.
 */
package locking

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class BasicLock(protected val lock: Lock = ReentrantLock()) : Lock2 {
    override fun unlock() {
        this.lock.unlock()
    }

    override fun lock() {
        this.lock.lock()
    }
}
