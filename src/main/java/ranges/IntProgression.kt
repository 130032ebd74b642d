package ranges

/**
 * A progression of values of type `Int`.
 */
public open class IntProgression
/**
 * Internal, so callers build progressions through fromClosedRange.
 */
internal constructor
(
    start: Int,
        endInclusive: Int,
        step: Int
) : Iterable<Int> {
    // Iterates to the computed last, not to endInclusive.
    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    /** Checks if the progression is empty. */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    // All empty progressions are equal, regardless of bounds or step.
    override fun equals(other: Any?): Boolean =
            other is IntProgression && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last && step == other.step)

    // Returns -1 for every empty progression, matching equals.
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * (31 * first + last) + step)

    override fun toString(): String =
            if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

        // Declared before first, last and step, so these checks run before lastElement is called.
        init {
            if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
            // toString negates step, and -Int.MIN_VALUE overflows back to Int.MIN_VALUE.
            if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
        }

        /**
         * The first element in the progression.
         */
        public val first: Int = start

        /**
         * The last element in the progression.
         */
        public val last: Int = progression.ProgressionUtil.lastElement(start, endInclusive, step)

        /**
         * The step of the progression.
         */
        public val step: Int = step


        companion object {
            /**
             * Creates IntProgression within the specified bounds of a closed range.
             *
             * The progression starts with the [rangeStart] value and goes toward the [rangeEnd] value not excluding it, with the specified [step].
             * In order to go backwards the [step] must be negative.
             *
             * [step] must be greater than `Int.MIN_VALUE` and not equal to zero.
             */
            fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression = IntProgression(rangeStart, rangeEnd, step)
        }
    }
