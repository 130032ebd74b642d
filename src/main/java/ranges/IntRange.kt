package ranges

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    /**
     * The minimum value in the range.
     */
    public val start: Int get() = first

    /**
     * The maximum value in the range (inclusive).
     */
    public val endInclusive: Int get() = last

    /**
     * Checks if the range contains the specified [value].
     */
    public fun contains(value: Int): Boolean = start <= value && value <= endInclusive

    /**
     * Checks whether the range is empty.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    /**
     * Only another IntRange can be equal, and any two empty ranges are equal.
     */
    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)
    /**
     * Returns -1 for every empty range, matching equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * start + endInclusive)
    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
