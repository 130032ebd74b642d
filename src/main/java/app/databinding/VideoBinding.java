/*
 * Binds an observed Video to a clickable row. The root layout forwards clicks to the video, one
 * TextView shows the title, and the thumbnail loads through loadCenteredImageWithRadius. setVideo
 * registers the video in slot 0, so its change notifications set bit 0x1, while invalidateAll sets
 * 0x2; either bit rebinds all three views. One VideoClickListener is created lazily, reused, and
 * pointed at the current video on each pass through setValue.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.Video;

public class VideoBinding extends app.databinding.VideoBaseBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView2;
    /**
     * Reused across passes, so rebinding swaps the target video instead of allocating a new
     * listener.
     */
    private app.databinding.VideoBinding.VideoClickListener mVideoOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;

    public VideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three bound views: 0 is the root layout, 1 the thumbnail and 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setVideo((Video) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(Video video) {
        // Slot 0 now observes this video; a field id 0 notification from it sets 0x1 again.
        updateRegistration(0, video);
        this.mVideo = video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideo((Video) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideo(Video video, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextString = null;
        java.lang.String thumbnailPath = null;
        Video video = this.mVideo;
        app.databinding.VideoBinding.VideoClickListener videoOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null video the listener, title and path all stay null. The click listener is
            // then removed, and the title and thumbnail receive null.
            if(video != null) {
                // read video::onClick
                videoOnClickAndroidViewViewOnClickListener = (((mVideoOnClickAndroidViewViewOnClickListener == null) ? (mVideoOnClickAndroidViewViewOnClickListener = new app.databinding.VideoBinding.VideoClickListener()) : mVideoOnClickAndroidViewViewOnClickListener).setValue(video));
                // read video.title
                titleTextString = video.getTitle();
                // read video.thumbnailPath
                thumbnailPath = video.getThumbnailPath();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setValue returns the listener only for a non-null video, so any listener attached
            // here has a target.
            this.mboundView0.setOnClickListener(videoOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView2, titleTextString);

            // The shadow width dimension and the fixed 48 are passed through unchanged.
            BindingAdapters.loadCenteredImageWithRadius(this.thumbnail, thumbnailPath, true,
                    this.thumbnail.getResources().getDimension(fi.calvavex.lataamo.R.dimen.image_shadow_width), 48);
        }
    }
    // Forwards clicks to the bound video
    public static class VideoClickListener implements android.view.View.OnClickListener{
        /**
         * The video that clicks are forwarded to; it is replaced on each binding pass.
         */
        private Video value;
        public app.databinding.VideoBinding.VideoClickListener setValue(Video value) {
            this.value = value;
            // Returning null for a null video lets the caller attach no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null, which holds whenever the listener was attached
            // through setValue.
            this.value.onClick(arg0);
        }
    }
}
