/*
 * Yields first, first + step and so on until it returns last, then stops; if first is already past
 * last for the step's sign, it yields nothing.
 */
package ranges

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement = last
    private var hasNextElement = if (step > 0) first <= last else first >= last
    private var next = if (hasNextElement) first else finalElement

    override fun hasNext(): Boolean = hasNextElement

    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        }
        else {
            next += step
        }
        return value
    }
}
