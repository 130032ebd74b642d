/* Part of the user-report analytics client stand-in (see ImageCache). */
package cache;

import android.content.Context;

public final class CacheFactory {

    private CacheFactory() {
    }

    public static ImageCache create(Context context, String publisherId, String mediaId) {
        return new ImageCache(publisherId, mediaId);
    }
}
