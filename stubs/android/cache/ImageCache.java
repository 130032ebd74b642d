/*
 * Stand-in for the user-report analytics client that the app starts with the publisher and media
 * ids of assets/userreport.properties (an analytics service, not rebuilt here). It keeps its
 * settings in memory and counts the flushes the app asks for; it sends nothing.
 */
package cache;

public class ImageCache {

    private final String publisherId;
    private final String mediaId;
    private boolean analyticsEnabled = true;
    private int flushCount;

    ImageCache(String publisherId, String mediaId) {
        this.publisherId = publisherId;
        this.mediaId = mediaId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public synchronized boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public synchronized void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    /** Sends what was collected; with analytics disabled nothing is sent. */
    public synchronized void flush() {
        if (analyticsEnabled) {
            flushCount++;
        }
    }

    public synchronized int getFlushCount() {
        return flushCount;
    }
}
