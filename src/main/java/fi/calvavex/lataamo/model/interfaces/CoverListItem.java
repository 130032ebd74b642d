package fi.calvavex.lataamo.model.interfaces;

/**
 * An item shown as a cover tile (an issue or a story): cover image, rating, reading progress and
 * the freemium badge.
 */
public interface CoverListItem {

    String getDefaultImage();

    float getAverageRating();

    boolean getAverageRatingVisible();

    int getReadingProgress();

    boolean getReadingProgressVisible();

    int getPageCount();

    String getContentDescription();

    String getImageSrc(boolean highRes);

    int getLastReadPage();

    /**
     * @return View.VISIBLE or View.GONE
     */
    int showFreemiumBadge();

    boolean isFinishedReading();
}
