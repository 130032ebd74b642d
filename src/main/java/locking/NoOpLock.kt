/*
 * Lock2 whose lock and unlock return immediately without any synchronization.
 */
package locking

object NoOpLock : Lock2 {
    override fun unlock() {
    }

    override fun lock() {
    }
}
