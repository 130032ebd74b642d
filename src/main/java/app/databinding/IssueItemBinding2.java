/*
 * Keeps an issue header view in step with an IssueViewModel and an expanded flag. Five observed
 * sources each set one bit in a shared dirtyFlags mask when they change: the cover story, the
 * display-name LiveData, the issue, the download-percent map and the issue LiveData. setExpanded,
 * setViewModel and invalidateAll set bits of their own. Each change requests a rebind;
 * executeBindings then takes and clears the mask under the lock, recomputes only the groups whose
 * masks overlap it, re-registers observers against the current view model, and writes text, images
 * and visibility. The constructor must end with invalidateAll so that the first pass also attaches
 * the three click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.attributes.BindingAdapters;
import app.callback.ClickHandler;
import app.issue.contents.IssueViewModel;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.offline.OfflineData;
import fi.calvavex.lataamo.model.page.Image;

/**
 * Binds the issue table-of-contents header to an IssueViewModel and an expanded flag. Clicks reach
 * onClick through ClickHandler ids 1 to 3.
 */
public class IssueItemBinding2 extends IssueTableOfContentHeaderBinding implements
    ClickHandler.ClickCallback {
  /**
   * There are no included layouts, so mapBindings is given null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includeBindings = null;

  /**
   * Slots 12 to 20 are found by view id. Slots 0 to 11 are filled by mapBindings from the views'
   * binding tags, which the constructor later clears.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ImageView coverImage;

  @NonNull
  private final ImageView pageImage;

  @NonNull
  private final View.OnClickListener downloadClickListener;

  @NonNull
  private final View.OnClickListener continueClickListener;

  @NonNull
  private final View.OnClickListener readClickListener;

  /**
   * Bits are 0x1 cover, 0x2 title LiveData, 0x4 issue, 0x8 percent map, 0x10 issue LiveData, 0x20
   * expanded, 0x40 view model and 0x80 full invalidation. Higher bits are only set on the local
   * copy in executeBindings to record which branch a value took. All other access is under
   * synchronized(this). The constructor's invalidateAll replaces the initial all-ones value with
   * 0x80.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.guide_horizontal_30, 12);
    viewIdMap.put(R.id.guide_horizontal_70, 13);
    viewIdMap.put(R.id.guide_top_content, 14);
    viewIdMap.put(R.id.guide_vertical_50, 15);
    viewIdMap.put(R.id.toc_header_cloud_container, 16);
    viewIdMap.put(R.id.toc_header_cloud, 17);
    viewIdMap.put(R.id.toc_page_image, 18);
    viewIdMap.put(R.id.toc_issue_status, 19);
    viewIdMap.put(R.id.toc_button_barrier, 20);
  }

  public IssueItemBinding2(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 21 is the size of the bindings array, slots 0 to 20, which the private constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includeBindings, viewIdMap));
  }

  /**
   * Each change handler marks its bit only for fieldId 0, a change to the whole object. For any
   * other property id it returns false, so no rebind is requested.
   */
  private boolean onIssueLiveDataChanged(LiveData<Issue> liveIssueData,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x1 feeds only the 0xd5 mask for the cover image URL.
   */
  private boolean onCoverChanged(Story cover, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x4 feeds the cover, issue-info and download masks.
   */
  private boolean onIssueChanged(Issue model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x8 is read only through the 0xdc download mask.
   */
  private boolean onDownloadPercentChanged(
      ObservableMap<Integer, Integer> model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x2 is read only through the 0xc2 title mask.
   */
  private boolean onTitleLiveDataChanged(LiveData<String> liveTitle,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings: 0 cover, 1 title, 2 issue, 3 percent map, 4 issue LiveData. The casts hold
    // because each slot only ever registers that type.
    switch (localFieldId) {
      case 0:
      return onCoverChanged((Story) object, fieldId);
      case 1:
      return onTitleLiveDataChanged((LiveData<String>) object, fieldId);
      case 2:
      return onIssueChanged((Issue) object, fieldId);
      case 3:
      return onDownloadPercentChanged((ObservableMap<Integer, Integer>) object, fieldId);
      case 4:
      return onIssueLiveDataChanged((LiveData<Issue>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object value) {
    boolean variableSet = true;
    // 19 goes to setExpanded and 30 to setViewModel, the same ids those setters notify. Any other
    // id reports false. A non-Boolean value for 19 throws ClassCastException.
    if (19 == variableId) {
      setExpanded((Boolean) value);
    }
    else if (30 == variableId) {
      setViewModel((IssueViewModel) value);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExpanded(@Nullable final Boolean expanded) {
    this.expanded = expanded;
    synchronized(this) {
      // 0x20 lies outside every mask except 0xa0, so the next pass redoes only expansion and the
      // two image visibilities.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final void onClick(final int sourceId, final View callbackArg_0) {

    // sourceId is the id each ClickHandler was built with: 1 from icon, 2 from primaryButton, 3
    // from secondaryButton. Each step is null-checked, so a missing view model, issue or cover
    // turns the click into a no-op.
    switch(sourceId) {
      case 1: {
        final IssueViewModel javaLangObjectNull = viewModel;
        final boolean viewModelIssueViewDatabindingNull = (javaLangObjectNull != null);
        if (viewModelIssueViewDatabindingNull) {
          final LiveData<Issue> liveIssue = javaLangObjectNull.getIssueLiveData();
          final boolean liveIssueViewDatabindingNull = (liveIssue != null);
          if (liveIssueViewDatabindingNull) {
            final Issue issue = ((Issue)liveIssue.getValue());
            final boolean issueViewDatabindingNull = (issue != null);
            if (issueViewDatabindingNull) {
              final Story cover = issue.getCover();
              final boolean coverViewDatabindingNull = (cover != null);
              if (coverViewDatabindingNull) {
                // A read click opens the cover at the story's own start page.
                cover.onClick(callbackArg_0, issue, cover.getStartPage());
              }
            }
          }
        }
        break;
      }
      case 2: {
        final IssueViewModel javaLangObjectNull_1 = viewModel;
        final boolean viewModelIssueViewDatabindingNull_1 = (javaLangObjectNull_1 != null);
        if (viewModelIssueViewDatabindingNull_1) {
          javaLangObjectNull_1.onDownloadClick();
        }
        break;
      }
      case 3: {
        final IssueViewModel javaLangObjectNull_2 = viewModel;
        final boolean viewModelIssueViewDatabindingNull_2 = (javaLangObjectNull_2 != null);
        if (viewModelIssueViewDatabindingNull_2) {
          final LiveData<Issue> liveIssue_1 = javaLangObjectNull_2.getIssueLiveData();
          final boolean liveIssueViewDatabindingNull_1 = (liveIssue_1 != null);
          if (liveIssueViewDatabindingNull_1) {
            final Issue issue_1 = ((Issue)liveIssue_1.getValue());
            final boolean issueViewDatabindingNull_1 = (issue_1 != null);
            if (issueViewDatabindingNull_1) {
              final Story cover_1 = issue_1.getCover();
              final boolean coverViewDatabindingNull_1 = (cover_1 != null);
              if (coverViewDatabindingNull_1) {
                // A continue click opens one before the last read page, clamped at zero. For
                // example, lastReadPage 5 gives 4, and 0 gives max(-1, 0) = 0.
                cover_1.onClick(callbackArg_0, issue_1, Math.max(issue_1.getLastReadPage() - 1, 0));
              }
            }
          }
        }
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void setViewModel(@Nullable final IssueViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x40 is in every mask but 0xa0, so a new view model recomputes all text and re-registers
      // every observer.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, so a change that arrives mid-pass sets fresh
    // bits and gets its own rebind.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean expanded = this.expanded;
    IssueViewModel viewModel = this.viewModel;
    // 0xa0 means expanded (0x20) or full invalidation (0x80). A null expanded unboxes to false,
    // which shows coverImage and hides pageImage; true swaps them. 8 and 0 are View.GONE and
    // View.VISIBLE.
    final long expandedFlag = dirtyFlags & 0xa0L;
    boolean expandedValue = false;
    int coverImageVisibility = 0;
    int pageImageVisibility = 0;
    if (expandedFlag != 0) {
      expandedValue = ViewDataBinding.safeUnbox(expanded);
      if (expandedFlag != 0) {
        if (expandedValue) {
          dirtyFlags |= 0x800L | 0x8000L;
        } else {
          dirtyFlags |= 0x400L | 0x4000L;
        }
      }
      coverImageVisibility = expandedValue ? 8 : 0;
      pageImageVisibility = expandedValue ? 0 : 8;
    }
    String title = null;
    String readProgressText = null;
    String ratingText = null;
    String pageCountText = null;
    String readButtonText = null;
    String coverImageUrl = null;
    Integer downloadPercent = null;
    int readProgressVisibility = 0;
    int ratingVisibility = 0;
    ObservableMap<Integer, Integer> downloadPercents = null;
    Issue issue = null;
    int issueId = 0;
    OfflineData offlineData = null;
    LiveData<Issue> issueLiveData = null;
    boolean downloadPercentMissing = false;
    // 0xdf is every source bit except expanded. Each inner mask is the subset feeding one group of
    // views, and 0x40 and 0x80 are in all of them.
    if ((dirtyFlags & 0xdfL) != 0) {
      if ((dirtyFlags & 0xc2L) != 0) {
        LiveData<String> titleLiveData = null;
        if (viewModel != null) {
          titleLiveData = viewModel.getDisplayName();
        }
        // Re-registering slot 1 on each pass moves the observer to the current model's LiveData.
        // If there is no model, the registration is cleared and the title stays null.
        updateLiveDataRegistration(1, titleLiveData);
        if (titleLiveData != null) {
          title = titleLiveData.getValue();
        }
      }
      // The download lookup needs both the map and the current issue id, so 0xdc also includes the
      // issue and issue LiveData bits.
      if ((dirtyFlags & 0xdcL) != 0) {
        if (viewModel != null) {
          offlineData = viewModel.getOfflineData();
        }
        if (offlineData != null) {
          downloadPercents = offlineData.getIssueDownloadPercent();
        }
        updateRegistration(3, downloadPercents);
      }
      if ((dirtyFlags & 0xddL) != 0) {
        if (viewModel != null) {
          issueLiveData = viewModel.getIssueLiveData();
        }
        // The issue is needed by the cover, info and download groups alike, so it and its LiveData
        // are registered under the wider 0xdd mask.
        updateLiveDataRegistration(4, issueLiveData);
        if (issueLiveData != null) {
          issue = issueLiveData.getValue();
        }
        updateRegistration(2, issue);
        // The URL chain runs issue, then cover, then images, then default image. The first null
        // leaves the URL null, and loadImage still receives that null.
        if ((dirtyFlags & 0xd5L) != 0) {
          Story cover = null;
          if (issue != null) {
            cover = issue.getCover();
          }
          updateRegistration(0, cover);
          Image images = null;
          if (cover != null) {
            images = cover.getImages();
          }
          if (images != null) {
            coverImageUrl = images.getDefaultImage();
          }
        }
        final long issueInfoFlag = dirtyFlags & 0xd4L;
        // With no issue, every number stays 0 and both flags stay false, so the rating and
        // progress views are GONE and the texts show zeros.
        if (issueInfoFlag != 0) {
          int pageCount = 0;
          int lastReadPage = 0;
          float averageRating = 0.0F;
          int readingProgress = 0;
          boolean readingProgressVisible = false;
          boolean averageRatingVisible = false;
          if (issue != null) {
            lastReadPage = issue.getLastReadPage();
            averageRatingVisible = issue.getAverageRatingVisible();
            readingProgressVisible = issue.getReadingProgressVisible();
            readingProgress = issue.getReadingProgress();
            averageRating = issue.getAverageRating();
            pageCount = issue.getPageCount();
          }
          if (issueInfoFlag != 0) {
            dirtyFlags |= averageRatingVisible ? 0x2000L : 0x1000L;
          }
          if ((dirtyFlags & 0xd4L) != 0) {
            dirtyFlags |= readingProgressVisible ? 0x80000L : 0x40000L;
          }
          final boolean hasReadPages = lastReadPage > 0;
          ratingVisibility = averageRatingVisible ? 0 : 8;
          readProgressVisibility = readingProgressVisible ? 0 : 8;
          readProgressText = String.format(pageText.getResources().getString(R.string.number_read_progress),
              Integer.valueOf(readingProgress));
          // The rating is shown in Float.toString form; for example, 4.5f gives "4.5".
          ratingText = String.valueOf(averageRating);
          pageCountText = String.format(dateText.getResources().getString(R.string.number_pages),
              Integer.valueOf(pageCount));
          if ((dirtyFlags & 0xd4L) != 0) {
            dirtyFlags |= hasReadPages ? 0x800000L : 0x400000L;
          }
          // A lastReadPage above 0 picks the continue-reading label, the same case in which the
          // continue click resumes before that page.
          readButtonText = secondaryButton.getResources()
              .getString(hasReadPages ? R.string.info_continue_reading : R.string.read);
        }
        final long downloadInfoFlag = dirtyFlags & 0xdcL;
        // With no issue the id stays 0 and the map is queried with key 0. A missing entry sets
        // 0x200000; a present one sets 0x100000 and sends the value through the chain below.
        if (downloadInfoFlag != 0) {
          if (issue != null) {
            issueId = issue.getId();
          }
          if (downloadPercents != null) {
            downloadPercent = downloadPercents.get(issueId);
          }
          downloadPercentMissing = downloadPercent == null;
          if (downloadInfoFlag != 0) {
            dirtyFlags |= downloadPercentMissing ? 0x200000L : 0x100000L;
          }
        }
      }
    }
    // A download percent of -1 means the issue is not on the device
    final long percentFlag = dirtyFlags & 0x100000L;
    int percentValue = 0;
    boolean downloadNotStarted = false;
    // A present entry is unboxed: -1 sets 0x20000 and any other value sets 0x10000. For example,
    // 42 takes 0x10000.
    if (percentFlag != 0) {
      if (viewModel != null) {
        offlineData = viewModel.getOfflineData();
        issueLiveData = viewModel.getIssueLiveData();
      }
      updateLiveDataRegistration(4, issueLiveData);
      if (offlineData != null) {
        downloadPercents = offlineData.getIssueDownloadPercent();
      }
      updateRegistration(3, downloadPercents);
      if (issueLiveData != null) {
        issue = issueLiveData.getValue();
      }
      updateRegistration(2, issue);
      if (issue != null) {
        issueId = issue.getId();
      }
      if (downloadPercents != null) {
        downloadPercent = downloadPercents.get(issueId);
      }
      percentValue = ViewDataBinding.safeUnbox(downloadPercent);
      downloadNotStarted = percentValue == -1;
      if (percentFlag != 0) {
        dirtyFlags |= downloadNotStarted ? 0x20000L : 0x10000L;
      }
    }
    final long startedFlag = dirtyFlags & 0x10000L;
    boolean downloadComplete = false;
    // Among values other than -1, 100 sets 0x200 and anything else sets 0x100. For example, 42
    // sets 0x100.
    if (startedFlag != 0) {
      downloadComplete = percentValue == 100;
      if (startedFlag != 0) {
        dirtyFlags |= downloadComplete ? 0x200L : 0x100L;
      }
    }
    String downloadButtonText = null;
    // For a partial download, the percent is read again from the map for the current issue id and
    // fills the download_percent format. So 42 yields that string with 42 in it.
    if ((dirtyFlags & 0x100L) != 0) {
      if (viewModel != null) {
        offlineData = viewModel.getOfflineData();
        issueLiveData = viewModel.getIssueLiveData();
      }
      updateLiveDataRegistration(4, issueLiveData);
      if (offlineData != null) {
        downloadPercents = offlineData.getIssueDownloadPercent();
      }
      updateRegistration(3, downloadPercents);
      Issue currentIssue = issueLiveData != null ? issueLiveData.getValue() : issue;
      updateRegistration(2, currentIssue);
      int currentIssueId = currentIssue != null ? currentIssue.getId() : issueId;
      Integer currentPercent = downloadPercents != null
          ? downloadPercents.get(Integer.valueOf(currentIssueId)) : downloadPercent;
      downloadButtonText = primaryButton.getResources().getString(R.string.download_percent, currentPercent);
    }
    // At 100 the label becomes download_remove. When 0x10000 is clear (value -1 or no entry), the
    // label is cleared here.
    if ((dirtyFlags & 0x10000L) != 0) {
      if (downloadComplete) {
        downloadButtonText = primaryButton.getResources().getString(R.string.download_remove);
      }
    } else {
      downloadButtonText = null;
    }
    // At -1 the label becomes download_to_device. When there is no entry, it is cleared, and
    // downloadText below covers that case.
    if ((dirtyFlags & 0x100000L) != 0) {
      if (downloadNotStarted) {
        downloadButtonText = primaryButton.getResources().getString(R.string.download_to_device);
      }
    } else {
      downloadButtonText = null;
    }
    final long downloadFlag = dirtyFlags & 0xdcL;
    // A missing entry also shows download_to_device. The text is written only when one of the 0xdc
    // download bits changed.
    String downloadText = downloadFlag != 0
        ? downloadPercentMissing ? primaryButton.getResources().getString(R.string.download_to_device) : downloadButtonText
        : null;
    // The listeners are attached only on full invalidation, which the constructor triggers,
    // because they depend on no data.
    if ((dirtyFlags & 0x80L) != 0) {
      icon.setOnClickListener(readClickListener);
      primaryButton.setOnClickListener(downloadClickListener);
      secondaryButton.setOnClickListener(continueClickListener);
    }
    if ((dirtyFlags & 0xd5L) != 0) {
      BindingAdapters.loadImage(icon, coverImageUrl);
    }
    if (downloadFlag != 0) {
      TextViewBindingAdapter.setText(primaryButton, downloadText);
    }
    // Rating text and visibility go to titleText and thumbnail, page count to dateText, and
    // progress text and visibility to pageText and arrowIcon.
    if ((dirtyFlags & 0xd4L) != 0) {
      TextViewBindingAdapter.setText(secondaryButton, readButtonText);
      TextViewBindingAdapter.setText(titleText, ratingText);
      titleText.setVisibility(ratingVisibility);
      thumbnail.setVisibility(ratingVisibility);
      TextViewBindingAdapter.setText(dateText, pageCountText);
      TextViewBindingAdapter.setText(pageText, readProgressText);
      pageText.setVisibility(readProgressVisibility);
      arrowIcon.setVisibility(readProgressVisibility);
    }
    if ((0xa0L & dirtyFlags) != 0) {
      // setExpanded receives the unboxed flag, so a null expanded reaches it as false.
      BindingAdapters.setExpanded(rootLayout, expandedValue);
      coverImage.setVisibility(coverImageVisibility);
      pageImage.setVisibility(pageImageVisibility);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      TextViewBindingAdapter.setText(subtitleText, title);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // This stays true from any setter or observer change until the next executeBindings clears the
    // mask.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns the mask rather than ORing into it. 0x80 alone lies inside every mask, so the
      // next pass recomputes every view and attaches the listeners.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  private IssueItemBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slots 0 to 2 (the root layout and the two images) are kept only here, and the rest go to the
    // superclass. 5 is the number of observed local slots used in onFieldChange.
    super(bindingComponent, root, 5
        , (ImageView) bindings[3]
        , (Guideline) bindings[12]
        , (Guideline) bindings[13]
        , (Guideline) bindings[14]
        , (Guideline) bindings[15]
        , (Button) bindings[10]
        , (Button) bindings[11]
        , (TextView) bindings[7]
        , (ImageView) bindings[6]
        , (Barrier) bindings[20]
        , (ImageView) bindings[17]
        , (ConstraintLayout) bindings[16]
        , (TextView) bindings[4]
        , (Barrier) bindings[19]
        , (TextView) bindings[5]
        , (ImageView) bindings[18]
        , (TextView) bindings[9]
        , (ImageView) bindings[8]
        );
    // Clearing the tags removes the markers that mapBindings used to locate these views.
    this.icon.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.coverImage = (ImageView) bindings[1];
    this.coverImage.setTag(null);
    this.pageImage = (ImageView) bindings[2];
    this.pageImage.setTag(null);
    this.titleText.setTag(null);
    this.thumbnail.setTag(null);
    this.subtitleText.setTag(null);
    this.dateText.setTag(null);
    this.pageText.setTag(null);
    this.arrowIcon.setTag(null);
    // Tags the root with this binding so DataBindingUtil can find it from the view.
    setRootTag(root);
    // These ids must match the cases in onClick: 2 download, 3 continue, 1 read.
    this.downloadClickListener = new ClickHandler(this, 2);
    this.continueClickListener = new ClickHandler(this, 3);
    this.readClickListener = new ClickHandler(this, 1);
    // Schedules the first full bind, which needs 0x80 to attach the listeners.
    invalidateAll();
  }
}
