/*
 * Abstract binding base for a video layout. It exposes the thumbnail image view and keeps the
 * bound video for concrete subclasses, which implement setVideo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Video;

public abstract class VideoBaseBinding extends ViewDataBinding {
    public final ImageView thumbnail;

    protected Video mVideo;

    protected VideoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }

    public abstract void setVideo(Video video);

}
