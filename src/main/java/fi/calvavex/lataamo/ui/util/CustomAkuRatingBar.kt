/*
 * A five-star rating view. The constructor reads a starting rating from styled attributes,
 * inflates the star layout, gathers the five star images into starViews and makes each one a click
 * target. setRating stores the value and redraws the stars. Tapping star i sets the rating to i+1
 * and reports it to the RatingBarListener, but only after one has been registered through
 * setRatingBarListener.
 */
package fi.calvavex.lataamo.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.attributes.StyleableIds
import fi.calvavex.lataamo.R

class CustomAkuRatingBar : LinearLayout, View.OnClickListener {
    private var rating = 0
    private var listener: RatingBarListener? = null
    /**
     * Holds the stars in visual order; the star at index i is drawn full when i < rating.
     */
    private val starViews = arrayOfNulls<AppCompatImageView>(5)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The starting rating comes from attribute index 0 of the rating_bar styleable and
        // defaults to 0 stars.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.rating_bar, 0, 0)
        rating = a.getInt(0, 0)
        inflate(context, R.layout.view_aku_rating_bar, this)
        starViews[0] = findViewById(R.id.imageView1)
        starViews[1] = findViewById(R.id.imageView2)
        starViews[2] = findViewById(R.id.imageView3)
        starViews[3] = findViewById(R.id.imageView4)
        starViews[4] = findViewById(R.id.imageView5)
        a.recycle()
        bindClickListeners()
        // This must come after the findViewById calls, because updateStars draws onto starViews.
        setRating(rating)
        invalidate()
    }

    private fun updateStars() {
        if (rating >= 1 || rating <= 5) {
            for (i in 0..4) {
                // With rating 3, indices 0 to 2 get the full drawable and 3 to 4 the outlined one;
                // rating 0 leaves every star outlined.
                if (i < rating) {
                    starViews[i]?.setImageResource(R.drawable.ic_star_full)
                } else {
                    starViews[i]?.setImageResource(R.drawable.ic_star_outlined)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        for (i in 0..4) {
            if (starViews[i] == v) {
                // Taps made before a listener is set leave the rating unchanged.
                if (listener != null) {
                    val rating = i + 1
                    setRating(rating)
                    listener?.onRatingSelected(rating)
                }
            }
        }
    }

    /**
     * Only stores and redraws; it does not notify the listener, so only taps reach
     * onRatingSelected.
     */
    fun setRating(rating: Int) {
        this.rating = rating
        updateStars()
    }

    private fun bindClickListeners() {
        for (i in 0..4) {
            starViews[i]?.setOnClickListener(this)
        }
    }

    fun setRatingBarListener(listener: RatingBarListener) {
        this.listener = listener
    }
}
