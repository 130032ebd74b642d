/*
 * Wraps an included video item layout in a FrameLayout root and forwards a Video to the nested
 * VideoBaseBinding. The video is registered as observable local field 0. setVideo or a
 * whole-object change sets bit 0x1, and invalidateAll sets 0x2. executeBindings pushes the current
 * video to the nested binding when either bit is set, then runs that binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner pass through to the nested binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.model.Video;

public class VideoBlockBinding extends VideoBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Two slots. The include inside the root at index 0 puts the nested video binding into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"block_videos_item"},
        new int[] {1},
        new int[] { fi.calvavex.lataamo.R.layout.block_videos_item});
  }
  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout videoContainer;

  private final VideoBaseBinding videosBinding;

  private long dirtyFlags = -1;

  public VideoBlockBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private VideoBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.videoContainer = (FrameLayout) bindings[0];
    this.videoContainer.setTag(null);
    this.videosBinding = (VideoBaseBinding) bindings[1];
    // Registers the nested binding as a child of this one, so it is driven from this binding's
    // passes.
    setContainedBinding(this.videosBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // The nested binding is invalidated as well, so a full refresh reaches its views.
    videosBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work while the nested binding is still dirty, even when this binding is
    // clean.
    if (videosBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setVideo((Video) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVideo(Video Video) {
    // Replaces the observed object in slot 0, so only the current video's change notifications
    // mark this binding dirty.
    updateRegistration(0, Video);
    this.mVideo = Video;
    synchronized(this) {
      dirtyFlags |= 0x1L;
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
  private boolean onChangeVideo(Video Video, int fieldId) {
    boolean variable = true;
    // Only field id 0, the whole-object notification, sets the video bit.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      variable = false;
    }
    return variable;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same lifecycle owner as this one.
    videosBinding.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Video videoField = this.mVideo;

    // 0x3 covers the video bit and the invalidate bit. For example, after invalidateAll alone the
    // flags are 0x2, and the current video, possibly null, is still pushed down.
    if ((dirtyFlags & 0x3L) != 0) {
        videosBinding.setVideo(videoField);
    }
    // Runs the nested binding's pending work on every pass, even when this binding's own bits were
    // clear.
    executeBindingsOn(videosBinding);
  }
}
