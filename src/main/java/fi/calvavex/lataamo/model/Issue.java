/*
 * Represents an issue of a publication, made up of ordered stories. It serves as a data-binding
 * list item, a Parcelable value and a rating-bar listener. Per-user values are looked up in the
 * shared AppState user data by issue id rather than stored here: reading progress, last read page,
 * favorites and ratings. Download percentage is read from the OfflineData captured when the
 * instance is created. User actions go through LataamoService on the shared Retrofit client and
 * update AppState only in onNext: clicking, favoriting, rating and downloading. Page totals and
 * page-to-story lookup walk the stories in order, summing their page counts.
 */
package fi.calvavex.lataamo.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.databinding.BaseObservable;

import fi.calvavex.lataamo.LataamoApplication;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.activities.LoginActivity;
import fi.calvavex.lataamo.datasource.OfflineRepository;
import fi.calvavex.lataamo.model.api.GenericNetworkResponse;
import fi.calvavex.lataamo.model.api.History;
import fi.calvavex.lataamo.model.api.Rating;
import fi.calvavex.lataamo.model.authentication.UserData;
import fi.calvavex.lataamo.model.interfaces.CoverListItem;
import fi.calvavex.lataamo.model.offline.OfflineData;
import fi.calvavex.lataamo.model.page.Image;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.issuetoc.IssueTableOfContentActivity;
import fi.calvavex.lataamo.ui.main.MainActivity;
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;

import app.util.ViewUtils;
import app.util.ConnectivityMonitor;
import app.util.ContentAccess;


import analytics.AnalyticsTracker;
import com.google.common.collect.Lists;
import app.reader.NetworkErrorHandler;
import items.ListItem;
import logging.Logger;
import app.attributes.AppState;
import app.story.StoryViewModel;

public class Issue extends BaseObservable implements ListItem, Parcelable, RatingBar.OnRatingBarChangeListener, CoverListItem {

    /**
     * Values for listSate. NONE shows the issue's own title. NEXT and PREVIOUS replace it with
     * localized labels in getTitleFor.
     */
    public static int LIST_STATE_NONE = 0;
    public static int LIST_STATE_PREVIOUS = 1;
    public static int LIST_STATE_NEXT = 2;

    private int listSate = LIST_STATE_NONE; // Member for issue list
    /**
     * Held only for callers. Like listSate, parentName, newListItemName and offlineData, it is not
     * written to the parcel, so deepCopy and recreated instances start without it.
     */
    private Parcelable rvState;
    @Override
    public String getDefaultImage() {
        // Null when no images are set.
        return images == null ? null : images.getDefaultImage();
    }

    private int publicationId;

    private int id;

    public int getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    /**
     * Stored independently of the stories list. It is parcelled, but nothing here derives it from
     * stories.
     */
    private int storyCount;

    public int getIssueDuration() {
        return 0;
    }

    private ArrayList<Story> stories = new ArrayList<>();

    /**
     * The first story stands as the cover. An empty list gives null.
     */
    public Story getCover() {
        if (stories.size() > 0) {
            return stories.get(0);
        } else {
            return null;
        }
    }

    private String slug;

    public Image getImages() {
        return images;
    }

    public void setImages(Image images) {
        this.images = images;
    }

    private Image images;


    @Override
    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    private float averageRating;
    @Override
    public int getReadingProgress() {
        // History is keyed by the id as a string. The stored percentage is rounded, so 49.5
        // becomes 50 and 0.4 becomes 0. Without user data or history the result is 0.
        String issueId = String.valueOf(getId());
        UserData userData = AppState.getInstance().getUserData();
        if (userData != null) {
            History issueHistory = userData.getIssueHistory().get(issueId);

            if (issueHistory != null) {
                return Math.round(issueHistory.getPercentage());
            }
        }

        return 0;
    }
    @Override
    public boolean getReadingProgressVisible() {
        // Hidden for progress that rounds to 0, even when some reading is recorded.
        return getReadingProgress() != 0;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    private String text;


    public int getRequiredRole() {
        return requiredRole;
    }

    public void setRequiredRole(int requiredRole) {
        this.requiredRole = requiredRole;
    }

    private int requiredRole;

    /**
     * Any stories take precedence over the stored pageCount. For example, stories of 10 and 6
     * pages give 16 whatever the field holds. The local pageCount shadows the field only inside
     * the loop branch.
     */
    @Override
    public int getPageCount() {
        if (stories != null && stories.size() > 0) {
            int pageCount = 0;
            for (Story story : stories) {
                pageCount += story.getPageCount();
            }
            return pageCount;
        } else {
            return pageCount;
        }
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    private int pageCount;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private String displayName;

    /**
     * The previous and next issues are parcelled recursively along with this one.
     */
    private Issue previous;

    private Issue next;


    private String parentName;
    private String newListItemName;
    private ArrayList<Issue> relatedIssues;

    public Issue() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one side must be
     * mirrored in the other, or every later field is read from the wrong position.
     */
    protected Issue(Parcel in) {
        publicationId = in.readInt();
        id = in.readInt();
        storyCount = in.readInt();
        stories = in.createTypedArrayList(Story.CREATOR);
        slug = in.readString();
        images = in.readParcelable(Image.class.getClassLoader());
        averageRating = in.readFloat();
        title = in.readString();
        text = in.readString();
        requiredRole = in.readInt();
        pageCount = in.readInt();
        displayName = in.readString();
        previous = in.readParcelable(Issue.class.getClassLoader());
        next = in.readParcelable(Issue.class.getClassLoader());
        relatedIssues = in.createTypedArrayList(Issue.CREATOR);
    }

    public final static Parcelable.Creator<Issue> CREATOR = new Creator<Issue>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Issue createFromParcel(Parcel in) {
            return new Issue(in);
        }

        public Issue[] newArray(int size) {
            return (new Issue[size]);
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }


    public ArrayList<Story> getStories() {
        return stories;
    }

    public void setStories(ArrayList<Story> stories) {
        this.stories = stories;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Issue getPrevious() {
        return previous;
    }

    public void setPrevious(Issue previous) {
        this.previous = previous;
    }

    public Issue getNext() {
        return next;
    }

    public void setNext(Issue next) {
        this.next = next;
    }

    /**
     * Field initializers run for every constructor, including the Parcel one. Each instance
     * therefore keeps the OfflineData that AppState returned when it was created.
     */
    public OfflineData offlineData = AppState.getInstance().getOfflineData();

    public ArrayList<Issue> getRelatedIssues() {
        return relatedIssues;
    }

    public void setRelatedIssues(ArrayList<Issue> relatedIssues) {
        this.relatedIssues = relatedIssues;
    }

    public int getListItemState() {
        return listSate;
    }

    public void setListItemState(int listSate) {
        this.listSate = listSate;
    }

    public Parcelable getRvState() {
        return rvState;
    }

    public void setRvState(Parcelable rvState) {
        this.rvState = rvState;
    }

    /**
     * Only for publication id 4, the singular form of the pocketbook plural resource is prefixed
     * with its first letter uppercased. For example, a resource value "abc" and display name "5"
     * give "Abc 5". An empty resource string is used as is.
     */
    public String getLongDisplayName() {
        if (publicationId == 4) {
            String typeString = LataamoApplication.getAppContext().getResources()
                    .getQuantityString(R.plurals.quantity_pocketbooks, 1);

            String capitalizedTypeString = typeString.isEmpty() ? typeString : typeString.substring(0, 1).toUpperCase() + typeString.substring(1);

            return capitalizedTypeString + " " + displayName;
        } else {
            return displayName;
        }
    }


    public String getNewListItemName() {
        return newListItemName;
    }

    public void setNewListItemName(String newListItemName) {
        this.newListItemName = newListItemName;
    }

    /**
     * In the NONE state, a title starting with "#" yields null, so no title is shown. Any state
     * other than NONE or NEXT, including unknown values, gets the previous-issue label.
     */
    public String getTitleFor() {
        if(listSate == LIST_STATE_NONE) {
            if(getTitle().startsWith("#")) {
                return null;
            } else {
                return getTitle();
            }
        } else if(listSate == LIST_STATE_NEXT) {
            return LataamoApplication.getAppContext().getResources().getString(R.string.next_issue);
        } else {
            return LataamoApplication.getAppContext().getResources().getString(R.string.previous_issue);
        }
    }

    /**
     * In the NONE state the label is visible only for display names of at most four characters:
     * "12" is visible, while "Spring" is gone. Every other state is always visible.
     */
    public int getTitleForVisibility() {
        if(listSate == LIST_STATE_NONE) {
            if(getDisplayName() == null) {
                return View.GONE;
            } else if(getDisplayName().length() > 4) {
                return View.GONE;
            } else {
                return View.VISIBLE;
            }
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    public String getContentDescription() {
        return title;
    }

    /**
     * Counts only strictly between 0 and 100, so a queued 0 and a finished 100 are both treated as
     * not in progress.
     */
    public boolean isDownloadInProgress() {
        int downloadProcent = getDownloadProcent();
        return downloadProcent > 0 && downloadProcent < 100;
    }

    /**
     * The percent map is keyed by the int id. A missing entry reads as 0.
     */
    public int getDownloadProcent() {
        Integer procent = offlineData.getIssueDownloadPercent().get(id);
        return procent == null ? 0 : procent;
    }

    /**
     * Favorites are keyed by the id as a string. With no user data the issue is never a favorite.
     */
    public boolean isFavorite() {
        return AppState.getInstance().getUserData() != null && AppState.getInstance().getUserData().getIssueFavorites().containsKey(String.valueOf(id));
    }

    /**
     * Gives each story its zero-based first page in the issue. For example, stories of 10, 6 and 4
     * pages start at 0, 10 and 16.
     */
    public void calculateStartPages() {
        if (stories != null) {
            int count = 0;
            for (Story story : stories) {
                story.setStartPage(count);
                count += story.getPageCount();
            }
        }
    }

    /**
     * Subtracts each story's page count until the index falls inside one. Index 12 over stories of
     * 10 and 6 pages skips the first, leaves 2, and returns the second story. Negative indexes and
     * indexes past the last page give null.
     */
    public Story getStoryForPage(int index) {
        if (index >= 0) {
            for (Story story : stories) {
                if (index < story.getPageCount()) {
                    return story;
                }
                index -= story.getPageCount();
            }
        }

        return null;
    }

    public int getRating() {
        if (AppState.getInstance().getUserData() != null) {
            return AppState.getInstance().getUserData().getIssueRating(id);
        } else {
            return 0;
        }
    }

    /**
     * An empty or missing listing cannot load. A "file:" listing has its five-character prefix
     * stripped and the rest is checked on disk. Any other listing is assumed loadable.
     */
    public boolean imageCanBeLoaded() {
        if (images != null && images.getListing() != null && !"".equals(images.getListing())) {
            if (images.getListing().startsWith("file:")) {
                String path = images.getListing().substring(5);
                File file = new File(path);
                return file.exists();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * When high resolution is wanted and the issue is not downloaded, the "-listing.jpg" part is
     * swapped for "-listing-xxl.jpg". A listing without that text is returned unchanged.
     */
    @Override
    public String getImageSrc(boolean highResImages) {
        if (images == null) {
            return null;
        }

        // Load small images if this is a offline issue
        if (!highResImages || OfflineRepository.isIssueDownloaded(id)) {
            return images.getListing();
        } else {
            return images.getListing().replace("-listing.jpg", "-listing-xxl.jpg");
        }
    }

    /**
     * Records the click under parentName, or "unknown" when none is set. With no network and no
     * offline copy, it shows the host's network error if the host supports it and stops. A
     * ReaderActivity host is first given a CLEAR_TOP result and finished. The table of contents
     * for this id is then opened from the host, passing the first value of the StoryViewModel page
     * state.
     */
    public void onClick(View view) {
        AnalyticsTracker.instance.trackEventWithLabel("block", parentName != null ? parentName : "unknown", "lehti/" + id + "/" + text);

        Activity host = ViewUtils.getActivity(view);
        if (host != null) {
            if (!ConnectivityMonitor.isNetworkConnected(host) && !OfflineRepository.isIssueDownloaded(id)) {
                if (host instanceof NetworkErrorHandler) {
                    NetworkErrorHandler errorHandler = (NetworkErrorHandler) host;
                    errorHandler.showNetworkError();
                }
                return;
            }

            if(host instanceof ReaderActivity) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                host.setResult(24323, intent);
                host.finish();
            }

            if (host instanceof MainActivity) {
                IssueTableOfContentActivity.Companion.start(host, id, StoryViewModel.Companion.getPageState().getValue().getFirst());
            } else {
                IssueTableOfContentActivity.Companion.start(host, id, StoryViewModel.Companion.getPageState().getValue().getFirst());
            }

        }
    }

    /**
     * Same lookup as getReadingProgress, but returns the stored page. It is 0 when nothing is
     * recorded.
     */
    @Override
    public int getLastReadPage() {
        String issueId = String.valueOf(getId());
        UserData userData = AppState.getInstance().getUserData();
        if (userData != null) {
            History issueHistory = userData.getIssueHistory().get(issueId);
            if (issueHistory != null) {
                return issueHistory.getPage();
            }
        }

        return 0;
    }

    @Override
    public int showFreemiumBadge() {
        // The badge shows only when requiredRole is 2 and the current user is a freemium user.
        return requiredRole == 2 && ContentAccess.isFreemiumUser() ? View.VISIBLE : View.GONE;
    }

    public float getUserRating() {
        String issueId = String.valueOf(getId());
        UserData userData = AppState.getInstance().getUserData();
        if (userData != null) {
            return userData.getIssueRating(getId());
        }

        return 0;
    }

    @Override
    public boolean getAverageRatingVisible() {
        // An average of exactly zero is treated as no rating and hidden.
        return averageRating != 0f;
    }

    @Override
    public boolean isFinishedReading() {
        // Uses the rounded progress, so 99.5 percent already counts as finished.
        return getReadingProgress() == 100;
    }

    /**
     * Without a logged-in user it opens login. Otherwise the favorite is deleted on the server,
     * and the local favorites entry is removed and bindings notified only when onNext delivers a
     * response.
     */
    public void removeFromFavorites(final View view) {
        if(AppState.getInstance().getUser() == null) {
            Activity host = ViewUtils.getActivity(view);
            if (host != null) {
                LoginActivity.launch(host);
            }
        } else {
            NetworkClient.getRetrofit().create(LataamoService.class)
                    .removeFavoriteIssue(AppState.getInstance().getUser().getUsername(), id)
                    .subscribeWith(new ErrorHandlingObserver<GenericNetworkResponse>() {

                        @Override
                        public void onNext(GenericNetworkResponse networkResponce) {
                            AppState.getInstance().getUserData().getIssueFavorites().remove(Integer.toString(id));
                            notifyPropertyChanged(7);

                            AnalyticsTracker.instance.trackEventWithLabel("favorites","remove issue", getTitle());
                        }
                    });
        }
    }

    /**
     * Without a logged-in user it opens onboarding with this id and the last read page. Otherwise
     * the local favorites entry is set to 1 and bindings notified only after the server responds.
     */
    public void addToFavorites(final View view) {
        if(AppState.getInstance().getUser() == null) {
            Activity host = ViewUtils.getActivity(view);
            if (host != null) {
                OnboardingActivity.start(host, getId(), getLastReadPage());
            }
        } else {
            NetworkClient.getRetrofit().create(LataamoService.class)
                    .addFavoriteIssue(AppState.getInstance().getUser().getUsername(), id)
                    .subscribeWith(new ErrorHandlingObserver<GenericNetworkResponse>() {

                        @Override
                        public void onNext(GenericNetworkResponse networkResponce) {
                            AppState.getInstance().getUserData().getIssueFavorites().put(Integer.toString(id), 1);
                            notifyPropertyChanged(7);

                            AnalyticsTracker.instance.trackEventWithLabel("favorites", "add issue", getTitle());
                        }
                    });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_issues_grid_item;
    }

    @Override
    public boolean isLayoutSupported(int layout) {
        return layout == R.layout.block_issues_grid_item ||
                layout == R.layout.block_issues_item ||
                layout == R.layout.block_issues_item_large;
    }

    /**
     * Returns a new single-element list containing this issue.
     */
    public ArrayList<? extends ListItem> getItems() {
        return Lists.newArrayList(new Issue[]{this});
    }

    /**
     * Does nothing while this issue is already downloading, and deletes an issue that is already
     * downloaded. Otherwise it requires the role, or opens the paywall, and a free slot under the
     * pocketbook limit for publication id 4 or the issue limit for others, or shows a toast. Only
     * the first story is checked for pages. If it has none, a 0 percent entry is recorded, the
     * full issue is fetched, its stories are copied here, and the fetched object is the one
     * queued.
     */
    public void download(View view) {

        if (getStories().size() > 0 && getStories().get(0).getImages() != null) {
            Logger.d("Download issue default image path: %s", getStories().get(0).getImages().getDefaultImage());
        }

        if (!AppState.getInstance().getOfflineData().isDownloading(this)) {
            if (!OfflineRepository.isIssueDownloaded(id)) {
                if (ContentAccess.hasRole(requiredRole)) {

                    if ((publicationId == 4 && !OfflineRepository.isPocketbookLimitReached())
                            || (publicationId != 4 && !OfflineRepository.isIssueLimitReached())) {

                        if (getStories().size() > 0 && getStories().get(0).getPages() != null) {
                            Logger.d("Download direct");
                            OfflineRepository.queueIssue(this);
                        } else {
                            AppState.getInstance().getOfflineData().setDownloadPercent(this, 0);

                            // Fetch story pages before queueing issue
                            NetworkClient.getRetrofit().create(LataamoService.class)
                                    .getFullIssue(getId())
                                    .subscribeWith(new ErrorHandlingObserver<Issue>() {

                                        @Override
                                        public void onNext(Issue issue) {
                                            setStories(issue.getStories());
                                            Logger.d("Download after request");
                                            OfflineRepository.queueIssue(issue);
                                        }
                                    });
                        }
                    } else {
                        // No more downloads allowed.
                        Toast.makeText(view.getContext(), R.string.downloads_full_issues, Toast.LENGTH_LONG).show();
                    }


                } else {
                    // Open paywall
                    OnboardingActivity.openPaywall(ViewUtils.getActivity(view));
                    AnalyticsTracker.instance.trackEventWithLabel("paywall", "open", getTitle());
                }
            } else {

                // Remove issue
                OfflineRepository.deleteIssue(id, publicationId == 4);
            }
        }
    }

    public List<Map<String, String>> getBackStackFilters() {
        return null;
    }

    public void setBackStackFilters(List<Map<String, String>> filters) {

    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(publicationId);
        dest.writeInt(id);
        dest.writeInt(storyCount);
        dest.writeTypedList(stories);
        dest.writeString(slug);
        dest.writeParcelable(images, flags);
        dest.writeFloat(averageRating);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeInt(requiredRole);
        dest.writeInt(pageCount);
        dest.writeString(displayName);
        dest.writeParcelable(previous, flags);
        dest.writeParcelable(next, flags);
        dest.writeTypedList(relatedIssues);
    }

    /**
     * Round-trips through a Parcel. writeValue tags the object as Parcelable, readValue rebuilds
     * it through CREATOR with this class loader, and recycle returns the parcel to the pool.
     * Fields that are not parcelled come back at their defaults, and offlineData is fetched again
     * from AppState.
     */
    public Issue deepCopy() {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(this);
        parcel.setDataPosition(0);
        Issue copiedObject = (Issue) parcel.readValue(Issue.class.getClassLoader());
        parcel.recycle();
        return copiedObject;
    }

    /**
     * Posts for any change, whether or not fromUser is set, and only when a user is logged in. The
     * rating is rounded, so 3.5 is sent and stored as 4. It is kept locally unless the status is
     * "error". The analytics label always uses the unrounded value, such as "Title-RATING-3.5".
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
        if (AppState.getInstance().getUser() != null) {
            NetworkClient.getRetrofit().create(LataamoService.class)
                    .postIssueRating(AppState.getInstance().getUser().getUsername(), id, new Rating(Math.round(rating)))
                    .subscribeWith(new ErrorHandlingObserver<GenericNetworkResponse>() {

                        @Override
                        public void onNext(GenericNetworkResponse response) {
                            if (response.getStatus() == null || !response.getStatus().equals("error")) {
                                AppState.getInstance().getUserData().getIssueRatings().put(Integer.toString(id), Math.round(rating));
                            }

                            AnalyticsTracker.instance.trackEventWithLabel("rate", "end of read-issue", getTitle() + "-RATING-" + rating);
                        }
                    });
        }
    }

    /**
     * Used only as the analytics label in onClick.
     */
    @Override
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
