/*
 * Binds a story detail page to one Story and five StoriesBlock variables: a rating bar, download,
 * share and bookmark controls, and five included story-list sections. Setters and the observers
 * routed through onFieldChange only set bits in dirtyFlags and ask for a rebind; executeBindings
 * later takes and clears those bits under the lock, recomputes only the values whose bits are set,
 * pushes them to views and child bindings, and then flushes the children. Bit 0x2000, set by
 * invalidateAll, is in every section, rating, download and bookmark mask, so it forces a full pass
 * through those steps. The four nested listener classes hold the current story and forward clicks
 * to it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.offline.OfflineData;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.model.page.StoriesContent;
import fi.calvavex.lataamo.ui.util.CustomAkuRatingBar;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class StoryPageBinding2 extends StoryBlockBinding {

    /**
     * Describes the five block_stories layouts included under the view at binding index 2; their
     * child bindings land at indexes 10 to 14 of the 23-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that carry an id but no binding expression, mapped to binding indexes 15 to 22 so
     * mapBindings can find them by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 23 is the total slot count and must match the count passed to mapBindings in the public
        // constructor.
        INCLUDES = new ViewDataBinding.IncludedLayouts(23);
        INCLUDES.setIncludes(2,
                new String[]{"block_stories", "block_stories", "block_stories", "block_stories", "block_stories"},
                new int[]{10, 11, 12, 13, 14}, new int[]{R.layout.block_stories, R.layout.block_stories,
                        R.layout.block_stories, R.layout.block_stories, R.layout.block_stories});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.urbanairship.R.id.scrollView, 15);
        sViewsWithIds.put(R.id.top_bg, 16);
        sViewsWithIds.put(R.id.textView3, 17);
        sViewsWithIds.put(R.id.textView4, 18);
        sViewsWithIds.put(R.id.read_end_story_header_end, 19);
        sViewsWithIds.put(R.id.issue_download_share, 20);
        sViewsWithIds.put(R.id.issue_share_text, 21);
        sViewsWithIds.put(R.id.button_close, 22);
    }

    /**
     * Child bindings for the included sections; each receives its block, visibility and lifecycle
     * owner from this binding.
     */
    private final StoriesBlockBinding archiveBlockBinding;
    private final StoriesBlockBinding topBlockBinding;
    private final StoriesBlockBinding latestBlockBinding;
    private final StoriesBlockBinding featuredBlockBinding;
    private final StoriesBlockBinding popularBlockBinding;
    private final ConstraintLayout rootLayout;
    private final LinearLayout footerLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x2000
     * before the first pass.
     */
    private long dirtyFlags = -1;
    /**
     * Lazily created in executeBindings and reused on later passes; only the story they hold is
     * swapped via bind.
     */
    private AddFavoriteClickListener addFavoriteListener;
    private RemoveFavoriteClickListener removeFavoriteListener;
    private ShareClickListener shareListener;
    private DownloadClickListener downloadListener;

    public StoryPageBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 23-element array, using INCLUDES
        // for the included sections and sViewsWithIds for the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, sViewsWithIds));
    }

    private StoryPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, ids 0 to 11, which must match the cases in
        // onFieldChange and the slots passed to updateRegistration.
        super(bindingComponent, root, 12, (Button) bindings[22], (CustomAkuRatingBar) bindings[1],
                (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[20], (TextView) bindings[8],
                (AppCompatImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[21],
                (LinearLayout) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[9], (View) bindings[19],
                (ScrollView) bindings[15], (TextView) bindings[17], (TextView) bindings[18],
                (ImageView) bindings[16]);
        // Views found through their binding tags get the tags cleared once they are captured.
        ratingBar.setTag(null);
        firstImage.setTag(null);
        headerText.setTag(null);
        thirdImage.setTag(null);
        subtitleText.setTag(null);
        firstLayout.setTag(null);
        secondLayout.setTag(null);
        thirdLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        footerLayout = (LinearLayout) bindings[2];
        footerLayout.setTag(null);
        archiveBlockBinding = (StoriesBlockBinding) bindings[10];
        // Registering each included binding as contained ties it to this binding as its parent.
        setContainedBinding(archiveBlockBinding);
        topBlockBinding = (StoriesBlockBinding) bindings[11];
        setContainedBinding(topBlockBinding);
        latestBlockBinding = (StoriesBlockBinding) bindings[12];
        setContainedBinding(latestBlockBinding);
        featuredBlockBinding = (StoriesBlockBinding) bindings[13];
        setContainedBinding(featuredBlockBinding);
        popularBlockBinding = (StoriesBlockBinding) bindings[14];
        setContainedBinding(popularBlockBinding);
        setRootTag(root);
        // Schedules the first full pass; nothing is drawn from the variables until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFeaturedBlockChanged((StoriesBlock) object, fieldId);
            case 1:
                return onArchiveContentChanged((StoriesContent) object, fieldId);
            case 2:
                return onLatestContentChanged((StoriesContent) object, fieldId);
            case 3:
                return onLatestBlockChanged((StoriesBlock) object, fieldId);
            case 4:
                return onPopularBlockChanged((StoriesBlock) object, fieldId);
            case 5:
                return onStoryChanged((Story) object, fieldId);
            case 6:
                return onTopContentChanged((StoriesContent) object, fieldId);
            case 7:
                return onPopularContentChanged((StoriesContent) object, fieldId);
            case 8:
                return onTopBlockChanged((StoriesBlock) object, fieldId);
            case 9:
                return onFeaturedContentChanged((StoriesContent) object, fieldId);
            case 10:
                return onDownloadPercentChanged((ObservableMap) object, fieldId);
            case 11:
                return onArchiveBlockChanged((StoriesBlock) object, fieldId);
        }
        return false;
    }

    /**
     * Property id 0 means the whole object changed and marks the popular block itself (0x10).
     * Property 3 marks 0x80, the same bit as a popular content change, so the next pass re-reads
     * getContent and re-registers the new content.
     */
    private boolean onPopularBlockChanged(StoriesBlock fifthBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any change to the popular content object sets 0x80, which re-evaluates whether its list is
     * empty and so the popular section's visibility.
     */
    private boolean onPopularContentChanged(StoriesContent storiesContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the popular block: 0x8 for the block as a whole, 0x4 (the content bit) for
     * property 3.
     */
    private boolean onLatestBlockChanged(StoriesBlock thirdBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLatestContentChanged(StoriesContent storiesContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-story change sets 0x20, which redoes the rating, listeners, download and bookmark
     * state; property 7 sets only 0x1000, which is in the bookmark mask 0x3020 and the outer mask
     * 0x3420 but not the download mask 0x2420.
     */
    private boolean onStoryChanged(Story story, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires when the offline download-percent map changes; bit 0x400 re-reads this story's entry
     * and refreshes the download icon and label.
     */
    private boolean onDownloadPercentChanged(ObservableMap<Integer, Integer> observableMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Archive block: 0x800 for the block reference, 0x2 (shared with archive content) for property
     * 3.
     */
    private boolean onArchiveBlockChanged(StoriesBlock firstBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onArchiveContentChanged(StoriesContent storiesContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Top block: 0x100 for the block reference, 0x40 (shared with top content) for property 3.
     */
    private boolean onTopBlockChanged(StoriesBlock secondBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopContentChanged(StoriesContent storiesContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Featured block: 0x1 for the block reference, 0x200 (shared with featured content) for
     * property 3.
     */
    private boolean onFeaturedBlockChanged(StoriesBlock fourthBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onFeaturedContentChanged(StoriesContent storiesContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        archiveBlockBinding.setLifecycleOwner(lifecycleOwner);
        topBlockBinding.setLifecycleOwner(lifecycleOwner);
        latestBlockBinding.setLifecycleOwner(lifecycleOwner);
        featuredBlockBinding.setLifecycleOwner(lifecycleOwner);
        popularBlockBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setFeaturedBlock((StoriesBlock) variable);
        } else if (6 == variableId) {
            setLatestBlock((StoriesBlock) variable);
        } else if (2 == variableId) {
            setPopularBlock((StoriesBlock) variable);
        } else if (21 == variableId) {
            setStory((Story) variable);
        } else if (24 == variableId) {
            setTopBlock((StoriesBlock) variable);
        } else if (22 == variableId) {
            setArchiveBlock((StoriesBlock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same order: re-register its observable slot so changes on the new
     * object are seen, store the value in the inherited field, set its dirty bit under the lock,
     * notify listeners of the property id, then schedule a rebind.
     */
    public void setPopularBlock(StoriesBlock popularBlock) {
        updateRegistration(4, popularBlock);
        this.fifthBlock = popularBlock;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setLatestBlock(StoriesBlock latestBlock) {
        updateRegistration(3, latestBlock);
        this.thirdBlock = latestBlock;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot 5 holds the story, and bit 0x20 drives rating, click listeners, download state and
     * bookmark state in the next pass.
     */
    public void setStory(Story story) {
        updateRegistration(5, story);
        this.story = story;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setArchiveBlock(StoriesBlock archiveBlock) {
        updateRegistration(11, archiveBlock);
        this.firstBlock = archiveBlock;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setTopBlock(StoriesBlock topBlock) {
        updateRegistration(8, topBlock);
        this.secondBlock = topBlock;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setFeaturedBlock(StoriesBlock featuredBlock) {
        updateRegistration(0, featuredBlock);
        this.fourthBlock = featuredBlock;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a copy and zeroing under the lock means changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        StoriesBlock fourthBlock = this.fourthBlock;
        StoriesBlock thirdBlock = this.thirdBlock;
        StoriesBlock fifthBlock = this.fifthBlock;
        Story story = this.story;
        StoriesBlock secondBlock = this.secondBlock;
        StoriesBlock firstBlock = this.firstBlock;

        int rating = 0;
        // 0x2201 covers invalidate-all, featured content and featured block, so the featured
        // section is recomputed when any of them changed.
        long dirtyFactor = dirtyFlags & 0x2201;
        int featuredContentVisibility = 0;
        if (dirtyFactor != 0) {
            StoriesContent featuredContent = null;
            if (fourthBlock != null) {
                featuredContent = fourthBlock.getContent();
            }
            // Re-registers slot 9 on whatever content the current block holds, so a content object
            // that replaced an old one is the one observed; null is passed when there is no block.
            updateRegistration(9, featuredContent);
            ArrayList<Story> featuredItems = featuredContent != null ? featuredContent.getItems() : null;
            int itemSize = featuredItems != null ? featuredItems.size() : 0;
            boolean storySizeIsZero = itemSize == 0;
            if (dirtyFactor != 0) {
                if (storySizeIsZero) {
                    dirtyFlags |= 0x8000;
                } else {
                    dirtyFlags |= 0x4000;
                }
            }
            // Example: a null block, null content or an empty list gives size 0 and hides the
            // section with GONE; a list of three stories shows it.
            featuredContentVisibility = storySizeIsZero ? View.GONE : View.VISIBLE;
        }
        int topContentVisibility = 0;
        // This visibility is computed from thirdBlock and, below, applied to latestBlockBinding's
        // root.
        dirtyFactor = dirtyFlags & 0x200C;
        if (dirtyFactor != 0) {
            StoriesContent topContent = null;
            if (thirdBlock != null) {
                topContent = thirdBlock.getContent();
            }
            updateRegistration(2, topContent);
            ArrayList<Story> topItems = topContent != null ? topContent.getItems() : null;
            int itemSize = topItems != null ? topItems.size() : 0;
            boolean storySizeIsZero = itemSize == 0;
            if (dirtyFactor != 0) {
                if (storySizeIsZero) {
                    dirtyFlags |= 0x20000000;
                } else {
                    dirtyFlags |= 0x10000000;
                }
            }

            topContentVisibility = storySizeIsZero ? View.GONE : View.VISIBLE;
        }
        int popularContentVisibility = 0;
        // Popular section: recomputed on invalidate-all, popular block or popular content changes.
        dirtyFactor = dirtyFlags & 0x2090;
        if (dirtyFactor != 0) {
            StoriesContent popularContent = null;
            if (fifthBlock != null) {
                popularContent = fifthBlock.getContent();
            }
            updateRegistration(7, popularContent);

            ArrayList<Story> popularItems = popularContent != null ? popularContent.getItems() : null;
            int itemSize = popularItems != null ? popularItems.size() : 0;
            boolean storySizeIsZero = itemSize == 0;
            if (dirtyFactor != 0) {
                if (storySizeIsZero) {
                    dirtyFlags |= 0x800000;
                } else {
                    dirtyFlags |= 0x400000;
                }
            }
            popularContentVisibility = storySizeIsZero ? View.GONE : View.VISIBLE;
        }

        int percentageInt = 0;
        String storyTitle = null;
        Drawable imageDrawable = null;
        Drawable bookmarkDrawable = null;
        boolean isBookmarked = false;
        int storyId = 0;
        boolean noDownloadedValue = false;
        boolean percentageIs100 = false;
        OfflineData offlineData = null;
        ObservableMap<Integer, Integer> percentageMap = null;
        Integer percentageNumber = null;
        StoryPageBinding2.ShareClickListener shareClickListener = null;
        StoryPageBinding2.DownloadClickListener downloadClickListener = null;
        String addToBookmarkValue = null;
        // 0x3420 gathers every reason to recompute story-dependent values: story set, story
        // property 7, download map change or invalidate-all.
        long isBookmarkLong = dirtyFlags & 0x3420;
        if (isBookmarkLong != 0) {
            // Listeners and rating depend only on the story reference, so they are refreshed only
            // for 0x2020; a null story leaves both listeners null and clears the views' click
            // handlers.
            if ((dirtyFlags & 0x2020) != 0 && story != null) {
                if (this.downloadListener == null) {
                    this.downloadListener = new DownloadClickListener();
                }
                downloadClickListener = this.downloadListener.bind(story);
                rating = story.getRating();
                if (this.shareListener == null) {
                    this.shareListener = new ShareClickListener();
                }
                shareClickListener = this.shareListener.bind(story);
            }
            // Download state: read this story's entry from the offline percent map, keyed by story
            // id.
            isBookmarkLong = dirtyFlags & 0x2420;
            if (isBookmarkLong != 0) {
                if (story != null) {
                    offlineData = story.offlineData;
                    storyId = story.getId();
                }
                if (offlineData != null) {
                    percentageMap = offlineData.getStoryDownloadPercent();
                }
                // Slot 10 follows the current map so later percent updates reach
                // onDownloadPercentChanged.
                updateRegistration(10, percentageMap);

                if (percentageMap != null) {
                    percentageNumber = percentageMap.get(storyId);
                }
                noDownloadedValue = percentageNumber == null;
                // safeUnbox turns a missing entry into 0, so noDownloadedValue is kept separately
                // to tell "no entry" apart from a value of 0.
                percentageInt = ViewDataBinding.safeUnbox(percentageNumber);
                if (isBookmarkLong != 0) {
                    if (noDownloadedValue) {
                        // 0x200000 marks a story with no map entry; 0x100000 marks one that has an
                        // entry, which enables the second download step further down.
                        dirtyFlags |= 0x200000;
                    } else {
                        dirtyFlags |= 0x100000;
                    }
                }
                percentageIs100 = percentageInt == 100;
                if ((dirtyFlags & 0x1000000) != 0) {
                    if (percentageIs100) {
                        dirtyFlags |= 0x20000;
                    } else {
                        dirtyFlags |= 0x10000;
                    }
                }
                if ((dirtyFlags & 0x2420) != 0) {
                    if (percentageIs100) {
                        dirtyFlags |= 0x80000;
                    } else {
                        dirtyFlags |= 0x40000;
                    }
                }
                // Example: an entry of 100 shows ic_close; an absent entry (unboxed to 0) or 42
                // shows ic_download.
                imageDrawable = AppCompatResources.getDrawable(firstImage.getContext(), percentageIs100 ? R.drawable.ic_close : R.drawable.ic_download);
            }
            isBookmarkLong = dirtyFlags & 0x3020;
            if (isBookmarkLong != 0) {
                // A null story counts as not favorited.
                isBookmarked = story != null ? story.isFavorite() : false;
                if (isBookmarkLong != 0) {
                    if (isBookmarked) {
                        // These bits record the bookmark state for the later listener step:
                        // 0x2000000000 selects the remove listener, 0x1000000000 the add listener.
                        dirtyFlags |= 0x200000000L | 0x800000000L | 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x100000000L | 0x400000000L | 0x1000000000L;
                    }
                }
                bookmarkDrawable = AppCompatResources.getDrawable(thirdImage.getContext(), isBookmarked
                        ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
                if (isBookmarked) {
                    // The format string gets the singular form of quantity_story; the remove text
                    // is used when the story is already a favorite, the add text otherwise.
                    addToBookmarkValue = String.format(subtitleText.getResources().getString(R.string.readlist_remove_from_var), this.subtitleText.getResources().getQuantityString(R.plurals.quantity_story, 1));
                } else {
                    addToBookmarkValue = String.format(subtitleText.getResources().getString(R.string.readlist_add_to_var), this.subtitleText.getResources().getQuantityString(R.plurals.quantity_story, 1));
                }
            }
        }
        int featuredBlockContentVisibility = 0;
        // Computed from secondBlock and applied to topBlockBinding's root below.
        dirtyFactor = dirtyFlags & 0x2140;
        if (dirtyFactor != 0) {
            StoriesContent featuredBlockContent = null;
            if (secondBlock != null) {
                featuredBlockContent = secondBlock.getContent();
            }
            updateRegistration(6, featuredBlockContent);

            ArrayList<Story> featuredBlockItems = featuredBlockContent != null ? featuredBlockContent.getItems() : null;
            int itemSize = featuredBlockItems != null ? featuredBlockItems.size() : 0;
            boolean storySizeIsZero = itemSize == 0;
            if (dirtyFactor != 0) {
                if (storySizeIsZero) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000;
                }
            }

            featuredBlockContentVisibility = storySizeIsZero ? View.GONE : View.VISIBLE;
        }
        int archiveBlockContentVisibility = 0;
        // Archive section: recomputed on invalidate-all, archive block or archive content changes.
        dirtyFactor = dirtyFlags & 0x2802;
        if (dirtyFactor != 0) {
            StoriesContent archiveBlockContent = null;
            if (firstBlock != null) {
                archiveBlockContent = firstBlock.getContent();
            }
            updateRegistration(1, archiveBlockContent);

            ArrayList<Story> archiveBlockItems = archiveBlockContent != null ? archiveBlockContent.getItems() : null;
            int itemSize = archiveBlockItems != null ? archiveBlockItems.size() : 0;
            boolean storySizeIsZero = itemSize == 0;
            if (dirtyFactor != 0) {
                if (storySizeIsZero) {
                    dirtyFlags |= 0x8000000;
                } else {
                    dirtyFlags |= 0x4000000;
                }
            }
            archiveBlockContentVisibility = storySizeIsZero ? View.GONE : View.VISIBLE;
        }
        String downTextStory = null;
        String unit = null;
        View.OnClickListener bookmarkRemove = null;
        View.OnClickListener bookmarkAdd = null;
        boolean downloadNotStarted = false;
        // Entered when a bookmark listener was selected above or the story has a download entry.
        if ((dirtyFlags & 0x3000100000L) != 0) {
            // Only the listener that matches the current bookmark state is bound; the other stays
            // null.
            if ((dirtyFlags & 0x2000000000L) != 0 && story != null) {
                if (this.removeFavoriteListener == null) {
                    this.removeFavoriteListener = new RemoveFavoriteClickListener();
                }
                bookmarkRemove = this.removeFavoriteListener.bind(story);
            }
            if ((dirtyFlags & 0x1000000000L) != 0 && story != null) {
                if (this.addFavoriteListener == null) {
                    this.addFavoriteListener = new AddFavoriteClickListener();
                }
                bookmarkAdd = this.addFavoriteListener.bind(story);
            }
            // Runs only when a map entry exists, re-reading it to tell whether the download has
            // started.
            isBookmarkLong = dirtyFlags & 0x100000;
            if (isBookmarkLong != 0) {
                if (story != null) {
                    offlineData = story.offlineData;
                    storyId = story.getId();
                }
                if (offlineData != null) {
                    percentageMap = offlineData.getStoryDownloadPercent();
                }
                updateRegistration(10, percentageMap);
                if (percentageMap != null) {
                    percentageNumber = percentageMap.get(storyId);
                }
                percentageInt = ViewDataBinding.safeUnbox(percentageNumber);
                // A stored value of -1 means the download has not started: 0x2000000 is set for
                // it, otherwise 0x1000000 marks a download in progress or finished.
                downloadNotStarted = percentageInt == -1;
                if (isBookmarkLong != 0) {
                    if (downloadNotStarted) {
                        dirtyFlags |= 0x2000000;
                    } else {
                        dirtyFlags |= 0x1000000;
                    }
                }
            }
        }
        View.OnClickListener bookmarkClickListener = null;
        if ((dirtyFlags & 0x3020) != 0) {
            // A favorited story gets the remove listener, any other the add listener; the same
            // listener goes to all three bookmark views so any of them toggles the state.
            bookmarkClickListener = !isBookmarked ? bookmarkAdd : bookmarkRemove;
        }
        // Only for an entry that is not -1: 100 sets 0x20000 (finished), anything else sets
        // 0x10000 (in progress).
        isBookmarkLong = dirtyFlags & 0x1000000;
        if (isBookmarkLong != 0) {
            percentageIs100 = percentageInt == 100;
            if (isBookmarkLong != 0) {
                if (percentageIs100) {
                    dirtyFlags |= 0x20000;
                } else {
                    dirtyFlags |= 0x10000;
                }
            }
            if ((dirtyFlags & 0x2420) != 0) {
                if (percentageIs100) {
                    dirtyFlags |= 0x80000;
                } else {
                    dirtyFlags |= 0x40000;
                }
            }
        }
        // Download label: percentage while in progress, "remove" when finished, "download" when not started
        String downloadButtonText = null;
        // In-progress case: the percent is inserted into download_percent, e.g. an entry of 42
        // formats that string with 42.
        if ((dirtyFlags & 0x10000) != 0) {
            if (story != null) {
                offlineData = story.offlineData;
                storyId = story.getId();
            }
            // Falls back to the map read earlier in this pass if the story has no offline data
            // now.
            ObservableMap<Integer, Integer> downloadPercentMap = offlineData != null ? offlineData.getStoryDownloadPercent() : percentageMap;
            updateRegistration(10, downloadPercentMap);
            Integer percentage = downloadPercentMap != null ? downloadPercentMap.get(storyId) : percentageNumber;
            downloadButtonText = headerText.getResources().getString(R.string.download_percent, percentage);
        }
        // For a finished download (entry 100) the label becomes download_remove_unit filled with
        // the singular quantity_story form.
        if ((dirtyFlags & 0x1000000) != 0) {
            if (percentageIs100) {
                String downTextStoryAndRemove = headerText.getResources().getString(R.string.download_remove_unit);
                downTextStory = downTextStoryAndRemove;
                unit = headerText.getResources().getQuantityString(R.plurals.quantity_story, 1);
                downloadButtonText = String.format(downTextStory, unit);
            }
        } else {
            downloadButtonText = null;
        }
        // For an entry of -1 the label becomes download_unit with the singular form; with no entry
        // the text is reset here and replaced in the next step.
        if ((dirtyFlags & 0x100000) != 0) {
            if (downloadNotStarted) {
                downTextStory = headerText.getResources().getString(R.string.download_unit);
                unit = headerText.getResources().getQuantityString(R.plurals.quantity_story, 1);
                downloadButtonText = String.format(downTextStory, unit);
            }
        } else {
            downloadButtonText = null;
        }
        isBookmarkLong = dirtyFlags & 0x2420;
        // Traced results for the header: no entry or -1 gives the download_unit text, 42 gives the
        // percent text, 100 gives the remove text.
        if (isBookmarkLong != 0) {
            if (noDownloadedValue) {
                downTextStory = headerText.getResources().getString(R.string.download_unit);
                unit = headerText.getResources().getQuantityString(R.plurals.quantity_story, 1);
                storyTitle = String.format(downTextStory, unit);
            } else {
                storyTitle = downloadButtonText;
            }
        }
        dirtyFactor = dirtyFlags & 0x2020;
        // Rating, download click and share click only change with the story reference or a full
        // invalidate.
        if (dirtyFactor != 0) {
            this.ratingBar.setRating(rating);
            this.firstLayout.setOnClickListener(downloadClickListener);
            this.thirdLayout.setOnClickListener(shareClickListener);
        }
        // Reuses the 0x2420 mask from just above, so icon and label update together with the
        // download state.
        if (isBookmarkLong != 0) {
            this.firstImage.setImageDrawable(imageDrawable);
            TextViewBindingAdapter.setText(this.headerText, storyTitle);
        }
        // Bookmark views update on story changes, story property 7 or invalidate-all.
        if ((dirtyFlags & 0x3020) != 0) {
            this.thirdImage.setOnClickListener(bookmarkClickListener);
            this.thirdImage.setImageDrawable(bookmarkDrawable);
            this.subtitleText.setOnClickListener(bookmarkClickListener);
            TextViewBindingAdapter.setText(this.subtitleText, addToBookmarkValue);
            this.secondLayout.setOnClickListener(bookmarkClickListener);
        }
        if ((dirtyFlags & 0x2802) != 0) {
            this.archiveBlockBinding.getRoot().setVisibility(archiveBlockContentVisibility);
        }
        // The block is handed to the child only when the block reference changed; a content-only
        // change such as 0x2 updates visibility without re-passing the block.
        if ((dirtyFlags & 0x2800) != 0) {
            this.archiveBlockBinding.setBlock(firstBlock);
        }
        if ((dirtyFlags & 0x2140) != 0) {
            this.topBlockBinding.getRoot().setVisibility(featuredBlockContentVisibility);
        }
        if ((dirtyFlags & 0x2100) != 0) {
            this.topBlockBinding.setBlock(secondBlock);
        }
        if ((dirtyFlags & 0x200C) != 0) {
            this.latestBlockBinding.getRoot().setVisibility(topContentVisibility);
        }
        if ((dirtyFlags & 0x2008) != 0) {
            this.latestBlockBinding.setBlock(thirdBlock);
        }
        if ((dirtyFlags & 0x2201) != 0) {
            this.featuredBlockBinding.getRoot().setVisibility(featuredContentVisibility);
        }
        if ((dirtyFlags & 0x2001) != 0) {
            this.featuredBlockBinding.setBlock(fourthBlock);
        }
        if ((dirtyFlags & 0x2090) != 0) {
            this.popularBlockBinding.getRoot().setVisibility(popularContentVisibility);
        }
        if ((dirtyFlags & 0x2010) != 0) {
            this.popularBlockBinding.setBlock(fifthBlock);
        }
        // Children are flushed after their block and visibility are set, so their views reflect
        // the new block in this same pass.
        ViewDataBinding.executeBindingsOn(this.archiveBlockBinding);
        ViewDataBinding.executeBindingsOn(this.topBlockBinding);
        ViewDataBinding.executeBindingsOn(latestBlockBinding);
        ViewDataBinding.executeBindingsOn(featuredBlockBinding);
        ViewDataBinding.executeBindingsOn(popularBlockBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (archiveBlockBinding.hasPendingBindings()) {
            return true;
        }
        if (topBlockBinding.hasPendingBindings()) {
            return true;
        }
        if (latestBlockBinding.hasPendingBindings()) {
            return true;
        }
        if (featuredBlockBinding.hasPendingBindings()) {
            return true;
        }
        if (popularBlockBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing all other bits with the single invalidate-all
            // bit, which the main section and story masks include.
            dirtyFlags = 0x2000;
        }
        archiveBlockBinding.invalidateAll();
        topBlockBinding.invalidateAll();
        latestBlockBinding.invalidateAll();
        featuredBlockBinding.invalidateAll();
        popularBlockBinding.invalidateAll();
        // Children are invalidated first so the rebind that follows refreshes them too.
        requestRebind();
    }

    /**
     * Holds the story whose addToFavorites is called on click; instances are reused across passes.
     */
    public static class AddFavoriteClickListener implements View.OnClickListener {
        private Story value;

        public AddFavoriteClickListener bind(Story value) {
            this.value = value;
            // Returning null for a null story lets the caller clear the click handler instead of
            // attaching one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on bind having been given a non-null story; this instance is only attached to
            // views when it was.
            this.value.addToFavorites(view);
        }
    }

    /**
     * Same pattern for removeFromFavorites; executeBindings binds it only for a favorited story.
     */
    public static class RemoveFavoriteClickListener implements View.OnClickListener {
        private Story value;

        public RemoveFavoriteClickListener bind(Story value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.removeFromFavorites(view);
        }
    }

    /**
     * Forwards share clicks to the bound story; attached to the third action row.
     */
    public static class ShareClickListener implements View.OnClickListener {
        private Story value;

        public ShareClickListener bind(Story value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.share(view);
        }
    }

    /**
     * Forwards download clicks to the bound story; attached to the first action row, whose icon
     * and label show the download state.
     */
    public static class DownloadClickListener implements View.OnClickListener {
        private Story value;

        public DownloadClickListener bind(Story value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.download(view);
        }
    }

}
