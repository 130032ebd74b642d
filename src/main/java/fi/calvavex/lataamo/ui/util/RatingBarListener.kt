/*
 * Callback through which the rating bar reports the number of the star a user tapped.
 */
package fi.calvavex.lataamo.ui.util

interface RatingBarListener {
    fun onRatingSelected(rate: Int)
}
