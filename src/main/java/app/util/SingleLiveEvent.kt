package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events: a value that is set reaches the observers once, and is not
 * delivered again when an observer re-subscribes (e.g. after a configuration change).
 */
class SingleLiveEvent<T> @PublishedApi internal constructor(private val firedValue: T?) : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Fires the event without a value of its own. A Boolean event carries true: its observers,
     * written as Kotlin lambdas, take a non-null Boolean and would fail on null.
     */
    fun fire() {
        value = firedValue
    }

    fun call() = fire()

    companion object {
        /** A new event; its type decides what fire() sends. */
        @Suppress("UNCHECKED_CAST")
        inline operator fun <reified T> invoke(): SingleLiveEvent<T> =
            SingleLiveEvent(if (T::class == Boolean::class) true as T else null)
    }
}
