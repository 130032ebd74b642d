/*
 * Story is a data-bound model that list cells render and whose click handlers carry out the user's
 * actions on one story. Its getters mix the story's own fields with per-user state (rating,
 * favourites, reading history) looked up in AppState's UserData under the story id written as a
 * decimal string. Each action first checks sign-in, role or connectivity. It then opens onboarding
 * or login, calls LataamoService through Retrofit, or hands off to OfflineRepository. A successful
 * server reply writes back into the same UserData maps, so later getter calls show the change.
 * Stories pass between screens as Parcelables, which needs writeToParcel and the Parcel
 * constructor to keep the same field order.
 */
package fi.calvavex.lataamo.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.databinding.BaseObservable;

import app.attributes.AppState;

import com.google.common.base.Joiner;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.activities.LoginActivity;
import fi.calvavex.lataamo.datasource.OfflineRepository;
import fi.calvavex.lataamo.model.api.GenericNetworkResponse;
import fi.calvavex.lataamo.model.api.History;
import fi.calvavex.lataamo.model.api.Rating;
import fi.calvavex.lataamo.model.api.Share;
import fi.calvavex.lataamo.model.api.ShareResponse;
import fi.calvavex.lataamo.model.authentication.UserData;
import fi.calvavex.lataamo.model.interfaces.CoverListItem;
import fi.calvavex.lataamo.model.offline.OfflineData;
import fi.calvavex.lataamo.model.page.Image;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import analytics.AnalyticsTracker;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;

import app.reader.NetworkErrorHandler;

import app.util.ConnectivityMonitor;
import app.util.ContentAccess;
import app.util.ViewUtils;

import items.ListItem;

/**
 * One object serves as list item, cover item, rating-bar listener and bindable observable, so one
 * instance backs both the cell layout and its rating bar.
 */
public class Story extends BaseObservable implements Parcelable,RatingBar.OnRatingBarChangeListener, ListItem, CoverListItem {
    private String title;
    private ArrayList<Character> characters;
    private ArrayList<Issue> publishedInIssues;
    /**
     * Starts as an immutable empty list so getThemes has something to return before setThemes
     * runs; setThemes may later replace it with null, which getThemes covers.
     */
    private List<Theme> themes = Collections.emptyList();
    private Issue issue;
    private String slug;
    private int issueId;
    private int id;
    private float averageRating;
    private String storyCode;
    private int pageCount;
    private String description;
    private int commentCount;
    private boolean audio;
    private Image images;
    private int requiredRole;

    private Date originalPublicationDate;
    private ArrayList<Author> artists;
    private ArrayList<Author> writers;

    private ArrayList<Story> relatedStories;

    /**
     * When non-empty, this list takes precedence over pageCount in getPageCount.
     */
    private ArrayList<StoryPage> pages;
    /**
     * Written to the parcel, and passed to onboarding from share as the page to resume at.
     */
    private int startPage;

    /**
     * Neither selected nor blockname is written to the parcel, so an unparcelled copy has selected
     * false and blockname null, and its analytics label falls back to "unknown".
     */
    private boolean selected;

    private ArrayList<Story> storyVersions;
    private String blockname;

    /**
     * Read from AppState once, when the object is built. This includes the Parcel constructor,
     * because field initializers run before every constructor body.
     */
    public OfflineData offlineData = AppState.getInstance().getOfflineData();

    public Story () {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_stories_grid_item;
    }

    public ArrayList<? extends ListItem> getItems() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int resId) {
        // The grid, horizontal and plain story-row layouts can show a Story; any other resource id
        // returns false.
        switch (resId) {
            case R.layout.block_stories_item_horizontal:
            case R.layout.block_stories_grid_item:
            case R.layout.block_stories_item:
                return true;
            default:
                return false;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<Story> getStoryVersions() {
        return storyVersions;
    }

    public void setStoryVersions(ArrayList<Story> storyVersions) {
        this.storyVersions = storyVersions;
    }

    /**
     * Returns null when the character list is null, but an empty string when the list is empty.
     * The artist and writer name getters return an empty string in both cases.
     */
    public String getCharacterNames() {
        if (getCharacters() != null) {
            ArrayList<String> names = new ArrayList<>();
            for (Character character : getCharacters()) {
                names.add(character.getName());
            }
            // Guava's Joiner rejects null parts, so every character must have a non-null name.
            return Joiner.on(", ").join(names);
        }
        return null;
    }

    public String getCharactersFirstName() {
        // Only the first entry counts; a null list, an empty list or a null first element all give
        // null.
        if (characters != null && characters.size() > 0) {
            Character character = characters.get(0);
            if (character != null) {
                return character.getName();
            }
        }
        return null;
    }

    public String getDrawersFirstName() {
        ArrayList<Author> artistList = getArtists();
        if (artistList != null && artistList.size() > 0) {
            Author author = artistList.get(0);
            if (author != null) {
                return author.getName();
            }
        }
        return null;
    }

    public String getWritersFirstName() {
        ArrayList<Author> writerList = getWriters();
        if (writerList != null && writerList.size() > 0) {
            Author author = writerList.get(0);
            if (author != null) {
                return author.getName();
            }
        }
        return null;
    }

    public String getPublishedInIssuesFirstTitle() {
        // Also treats an empty display name as missing, so callers get null rather than "".
        if (publishedInIssues != null && publishedInIssues.size() > 0) {
            Issue issue = publishedInIssues.get(0);
            if (issue != null) {
                String issueName = issue.getDisplayName();
                if (issueName != null && issueName.length() != 0) {
                    return issueName;
                }
            }
        }
        return null;
    }

    public String getDrawersNames() {
        ArrayList<String> names = new ArrayList<>();
        if (getArtists() != null) {
            for (Author author : getArtists()) {
                names.add(author.getName());
            }
        }
        // Never null: with no artists the joined result is "".
        return Joiner.on(", ").join(names);
    }

    public String getWritersNames() {
        ArrayList<String> names = new ArrayList<>();
        if (getWriters() != null) {
            for (Author author : getWriters()) {
                names.add(author.getName());
            }
        }
        return Joiner.on(", ").join(names);
    }

    /**
     * Artists come first, then writers, with no de-duplication. Example: artists [A] and writers
     * [A, B] give "A, A, B".
     */
    public String getArtistNames() {
        ArrayList<String> names = new ArrayList<>();
        if (getArtists() != null) {
            for (Author author : getArtists()) {
                names.add(author.getName());
            }
        }
        if (getWriters() != null) {
            for (Author author : getWriters()) {
                names.add(author.getName());
            }
        }
        return Joiner.on(", ").join(names);
    }

    @Override
    public String getDefaultImage() {
        // Without images there is nothing to delegate to, so the cover falls back to null.
        if (images == null) {
            return null;
        } else {
            return images.getDefaultImage();
        }
    }

    public String getTitle() {
        return title;
    }

    public List<Theme> getThemes() {
        // Guards against setThemes(null), so callers can iterate the result without a null check.
        if (themes == null) {
            return Collections.emptyList();
        }
        return themes;
    }

    @Override
    public String getContentDescription() {
        // Accessibility text must not be null, so a missing title becomes an empty string.
        if (title == null) {
            return "";
        } else {
            return title;
        }
    }

    public ArrayList<Character> getCharacters() {
        return characters;
    }

    public ArrayList<Issue> getPublishedInIssues() {
        return publishedInIssues;
    }

    public Issue getIssue() {
        return issue;
    }

    public String getSlug() {
        return slug;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getId() {
        return id;
    }

    @Override
    public float getAverageRating() {
        return averageRating;
    }

    public String getStoryCode() {
        return storyCode;
    }

    @Override
    public int getPageCount() {
        // Prefers the size of the loaded pages list. Example: 12 loaded pages and pageCount 10
        // give 12; a null or empty list gives pageCount.
        if (pages != null && pages.size() > 0) {
            return pages.size();
        } else {
            return pageCount;
        }
    }

    public String getDescription() {
        return description;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isAudio() {
        return audio;
    }

    public Image getImages() {
        return images;
    }

    @Override
    public String getImageSrc(boolean forTopBanner) {
        if (images == null) return null;

        // A top banner for a story that is not downloaded asks for the larger image by renaming
        // the file suffix. Example: "x-listing.jpg" becomes "x-listing-xxl.jpg". Downloaded
        // stories keep the plain listing image, and a URL without that suffix is returned
        // unchanged.
        if (forTopBanner && !OfflineRepository.isStoryDownloaded(id)) {
            return images.getListing().replace("-listing.jpg", "-listing-xxl.jpg");
        }
        return images.getListing();
    }

    @Override
    public int showFreemiumBadge() {
        // The badge shows only when the story's required role equals 2 and the current user is a
        // freemium user; otherwise it is GONE, so it takes no layout space.
        return requiredRole == 2 && ContentAccess.isFreemiumUser() ? View.VISIBLE : View.GONE;
    }

    public Date getOriginalPublicationDate() {
        return originalPublicationDate;
    }

    public int getRequiredRole() {
        return requiredRole;
    }

    public ArrayList<Author> getArtists() {
        return artists;
    }

    public ArrayList<Author> getWriters() {
        return writers;
    }

    public ArrayList<StoryPage> getPages() {
        return pages;
    }

    public int getStartPage() {
        return startPage;
    }

    public ArrayList<Story> getRelatedStories() {
        return relatedStories;
    }

    @Override
    public boolean getAverageRatingVisible() {
        // An average of exactly 0 counts as unrated, so the rating view is hidden.
        return averageRating != 0;
    }

    /**
     * Returns the signed-in user's own rating for this story, or 0 when there is no user data. It
     * is the float twin of getRating.
     */
    public float getUserRating() {
        String keyStr = String.valueOf(id);
        UserData userData = AppState.getInstance().getUserData();
        if (userData != null) {
            return userData.getStoryRating(id);
        }
        return 0;
    }

    /**
     * Favourites are keyed by the decimal id string. addToFavorites puts that key and
     * removeFromFavorites removes it, so the result only changes after a successful server reply.
     */
    public boolean isFavorite() {
        return AppState.getInstance().getUserData() != null
                && AppState.getInstance().getUserData().getStoryFavorites().containsKey(Integer.toString(id));
    }

    public int getRating() {
        if (AppState.getInstance().getUserData() != null) {
            return AppState.getInstance().getUserData().getStoryRating(id);
        } else {
            return 0;
        }
    }

    @Override
    public int getLastReadPage() {
        String keyStr = String.valueOf(id);
        UserData userData = AppState.getInstance().getUserData();
        if (userData != null) {
            // Reading history is keyed by the decimal id string; a story never opened has no entry
            // and reads as page 0.
            History history = userData.getStoryHistory().get(keyStr);
            if (history != null) {
                return history.getPage();
            }
        }
        return 0;
    }

    public String getLastReadPageString () {
        int page = getLastReadPage();
        if (page > 0) {
            // Clamps the page to pageCount and appends a slash for a "page/total" label. Example:
            // last page 15 with pageCount 12 gives "12/". Page 0 gives "" so no prefix shows.
            return Math.min(page, pageCount) + "/";
        } else {
            return "";
        }
    }

    @Override
    public int getReadingProgress() {
        String keyStr = String.valueOf(id);
        UserData userData = AppState.getInstance().getUserData();
        if (userData != null) {
            History history = userData.getStoryHistory().get(keyStr);
            if (history != null) {
                // The stored percentage is rounded to a whole number. Example: 99.6 becomes 100,
                // which isFinishedReading then treats as finished.
                return Math.round(history.getPercentage());
            }
        }
        return 0;
    }

    @Override
    public boolean isFinishedReading() {
        // Only an exact rounded 100 counts as finished; 99.4 rounds to 99 and does not.
        return  getReadingProgress() == 100;
    }

    @Override
    public boolean getReadingProgressVisible() {
        return getReadingProgress() != 0;
    }

    @Override
    public void setParentName(String parentName) {
        // Kept only as the analytics label for clicks on this item.
        blockname = parentName;
    }

    public void onClick(View view) {
        // Tracks the click first, even when the story then cannot be opened.
        AnalyticsTracker.instance.trackEventWithLabel("block", blockname == null? "unknown" : blockname, "tarina/" + id + "/" + title);
        final Activity activity = ViewUtils.getActivity(view);
        // A view not attached to an activity cannot launch anything, so the click is dropped.
        if (activity == null) return;

        if (isStoryAvailable(activity, id)) {
            // When the click comes from inside the reader, the current reader closes with a result
            // code and a CLEAR_TOP intent before the new one starts, so two readers do not stack
            // up.
            if (activity instanceof ReaderActivity) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.setResult(24323, intent);
                activity.finish();
            }
            // Always opens the story from page 0, not from the last read page.
            ReaderActivity.ReaderLauncher.launchStory(activity, this, 0);
        } else {
            showNoNetworkConnection(activity);
        }
    }

    public void onClick(View view, Issue readerIssue, int readerPageNbr) {
        // Unlike the single-argument onClick, no event is sent when blockname is unset.
        if (blockname != null) {
            AnalyticsTracker.instance.trackEventWithLabel("block", blockname, "tarina/" + id + "/" + title);
        }
        final Activity activity = ViewUtils.getActivity(view);
        if (activity == null) return;

        // A null issue means open this story on its own from page 0. Otherwise the issue opens at
        // the given page, and availability is checked against the issue's download rather than the
        // story's.
        if (readerIssue == null) {
            if (isStoryAvailable(activity, id)) {
                ReaderActivity.ReaderLauncher.launchStory(activity, this, 0);
            } else {
                showNoNetworkConnection(activity);
            }
        } else {
            if (isIssueAvailable(activity, readerIssue.getId())) {
                // The "reading started" event is sent only for the issue path.
                AnalyticsTracker.instance.trackEvent("reader", "reading started");
                ReaderActivity.ReaderLauncher.launchIssue(activity, readerIssue, readerPageNbr);
            } else {
                showNoNetworkConnection(activity);
            }
        }
    }

    private boolean isIssueAvailable(Activity activity, int id) {
        // Readable when online, or offline if the issue was downloaded earlier.
        return ConnectivityMonitor.isNetworkConnected(activity) || OfflineRepository.isIssueDownloaded(id);
    }

    private boolean isStoryAvailable(Activity activity, int id) {
        // Readable when online, or offline if the story was downloaded earlier.
        return ConnectivityMonitor.isNetworkConnected(activity) || OfflineRepository.isStoryDownloaded(id);
    }

    private void showNoNetworkConnection(Activity activity) {
        // Only activities that implement NetworkErrorHandler show an error; in any other activity
        // the failed click does nothing visible.
        if (activity instanceof NetworkErrorHandler) {
            ((NetworkErrorHandler)activity).showNetworkError();
        }
    }

    public void addToFavorites(View view) {
        // A guest is sent to onboarding with this story and its last read page instead of saving a
        // favourite.
        if (AppState.getInstance().getUser() == null) {
            Activity activity = ViewUtils.getActivity(view);
            if (activity == null) return;

            OnboardingActivity.startWithStory(activity, getId(), getLastReadPage());
        } else {
            LataamoService service = NetworkClient.getRetrofit().create(LataamoService.class);
            service.addFavoriteStory(AppState.getInstance().getUser().getUsername(), id)
                    .subscribeWith(new ErrorHandlingObserver<GenericNetworkResponse>() {
                @Override
                public void onNext(GenericNetworkResponse genericNetworkResponse) {
                    // The local favourites map changes only on a successful reply; value 1 marks
                    // presence, since isFavorite checks only the key.
                    AppState.getInstance().getUserData().getStoryFavorites().put(Integer.toString(id), 1);
                    // Tells bound views to re-read their data so the favourite state refreshes.
                    notifyPropertyChanged(7);
                    AnalyticsTracker.instance.trackEventWithLabel("favorites", "add story", getTitle());
                }
            });
        }
    }

    public void removeFromFavorites(View view) {
        // Unlike addToFavorites, a guest is sent to plain login rather than onboarding.
        if (AppState.getInstance().getUser() == null) {
            Activity activity = ViewUtils.getActivity(view);

            if (activity == null) return;

            LoginActivity.launch(activity);
        } else {
            LataamoService service = NetworkClient.getRetrofit().create(LataamoService.class);
            service.removeFavoriteStory(AppState.getInstance().getUser().getUsername(), id)
                    .subscribeWith(new ErrorHandlingObserver<GenericNetworkResponse>() {
                @Override
                public void onNext(GenericNetworkResponse genericNetworkResponse) {
                    AppState.getInstance().getUserData().getStoryFavorites().remove(Integer.toString(id));
                    notifyPropertyChanged(7);
                    AnalyticsTracker.instance.trackEventWithLabel("favorites", "remove story", getTitle());
                }
            });
        }
    }

    public void share(View view) {
        final Activity activity = ViewUtils.getActivity(view);
        if (activity == null) return;

        // The role check comes before the sign-in check: a user without the required role goes to
        // onboarding whether or not signed in.
        if (ContentAccess.hasRole(getRequiredRole())) {
            if (AppState.getInstance().getUser() == null) {
                OnboardingActivity.startWithStory(activity, getId(), startPage);
            } else {
                LataamoService service = NetworkClient.getRetrofit().create(LataamoService.class);
                service.shareStory(AppState.getInstance().getUser().getUsername(), new Share(getId()))
                        .subscribeWith(new ErrorHandlingObserver<ShareResponse>() {
                    @Override
                    public void onNext(ShareResponse shareResponse) {
                        // The server's share token is put into the share_url string, joined to
                        // share_text by a newline, and offered through the system chooser.
                        String text = activity.getString(R.string.share_text)+"\n"+activity.getString(R.string.share_url, shareResponse.getToken());
                        ShareCompat.IntentBuilder.from(activity).setType("text/plain").setChooserTitle(R.string.share_story).setText(text).setSubject(activity.getString(R.string.share_subject)).startChooser();
                        AnalyticsTracker.instance.trackEventWithLabel("share", "android share", "story " + getTitle());
                    }
                });
            }
        } else {
            OnboardingActivity.startWithStory(activity, getId(), startPage);
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
        // Ratings from guests are ignored; calls with fromUser false are sent too, since that flag
        // is not checked.
        if (AppState.getInstance().getUser() != null) {
            LataamoService service = NetworkClient.getRetrofit().create(LataamoService.class);
            // The star value is rounded to a whole number. Example: 3.5 stars are sent as 4.
            service.postStoryRating(AppState.getInstance().getUser().getUsername(), id, new Rating(Math.round(rating)))
                    .subscribeWith(new ErrorHandlingObserver<GenericNetworkResponse>() {
                @Override
                public void onNext(GenericNetworkResponse genericNetworkResponse) {
                    // The local rating is stored unless the reply's status is exactly "error"; a
                    // missing status counts as success.
                    if (genericNetworkResponse.getStatus() == null || !genericNetworkResponse.getStatus().equals("error")) {
                        AppState.getInstance().getUserData().getStoryRatings().put(Integer.toString(id), Math.round(rating));
                    }
                    // Analytics gets the unrounded float, so 3.5 stars are logged as "-RATING-3.5"
                    // although 4 was stored.
                    AnalyticsTracker.instance.trackEventWithLabel("rate", "end of read-story", getTitle() + "-RATING-" + rating);
                }
            });
        }
    }

    public void download(View view) {
        // Taps while this story is downloading are ignored, so it cannot be queued twice.
        if (AppState.getInstance().getOfflineData().isDownloading(this)) {
            return;
        }
        // Acts as a toggle: a story not downloaded is queued if the user has the role and the
        // story limit is not reached, while a downloaded story is deleted.
        if (!OfflineRepository.isStoryDownloaded(id)) {
            if (ContentAccess.hasRole(requiredRole)) {
                if (!OfflineRepository.isStoryLimitReached()) {
                    OfflineRepository.queueStory(this);
                } else {
                    Toast.makeText(view.getContext(), R.string.downloads_full_stories, Toast.LENGTH_LONG).show();
                }
            } else {
                // Without the required role the user is sent to login instead of downloading.
                LoginActivity.launch(ViewUtils.getActivity(view));
            }
        } else {
            OfflineRepository.deleteStory(id);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPages(ArrayList<StoryPage> pages) {
        this.pages = pages;
    }

    public void setStoryCode(String storyCode) {
        this.storyCode = storyCode;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setRelatedStories(ArrayList<Story> relatedStories) {
        this.relatedStories = relatedStories;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRequiredRole(int requiredRole) {
        this.requiredRole = requiredRole;
    }

    public void setImages(Image images) {
        this.images = images;
    }

    public void setIssue(Issue issue) {
        this.issue = issue;
    }

    public void setOriginalPublicationDate(Date originalPublicationDate) {
        this.originalPublicationDate = originalPublicationDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setArtists(ArrayList<Author> artists) {
        this.artists = artists;
    }

    public void setWriters(ArrayList<Author> writers) {
        this.writers = writers;
    }

    public void setPublishedInIssues(ArrayList<Issue> publishedInIssues) {
        this.publishedInIssues = publishedInIssues;
    }

    public void setThemes(ArrayList<Theme> themes) {
        this.themes = themes;
    }

    public void setCharacters(ArrayList<Character> characters) {
        this.characters = characters;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.characters);
        dest.writeTypedList(this.publishedInIssues);
        dest.writeTypedList(this.themes);
        dest.writeParcelable(this.issue, flags);
        dest.writeString(this.slug);
        dest.writeInt(this.issueId);
        dest.writeInt(this.id);
        dest.writeFloat(this.averageRating);
        dest.writeString(this.storyCode);
        dest.writeInt(this.pageCount);
        dest.writeString(this.description);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.audio ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.images, flags);
        dest.writeInt(this.requiredRole);
        // A null date is written as -1, and the reader turns -1 back into null.
        dest.writeLong(this.originalPublicationDate != null ? this.originalPublicationDate.getTime() : -1);
        dest.writeTypedList(this.artists);
        dest.writeTypedList(this.writers);
        dest.writeTypedList(this.relatedStories);
        dest.writeTypedList(this.storyVersions);
        dest.writeTypedList(this.pages);
        dest.writeInt(this.startPage);
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    protected Story(Parcel in) {
        this.title = in.readString();
        this.characters = in.createTypedArrayList(Character.CREATOR);
        this.publishedInIssues = in.createTypedArrayList(Issue.CREATOR);
        this.themes = in.createTypedArrayList(Theme.CREATOR);
        this.issue = in.readParcelable(Issue.class.getClassLoader());
        this.slug = in.readString();
        this.issueId = in.readInt();
        this.id = in.readInt();
        this.averageRating = in.readFloat();
        this.storyCode = in.readString();
        this.pageCount = in.readInt();
        this.description = in.readString();
        this.commentCount = in.readInt();
        this.audio = in.readByte() != 0;
        this.images = in.readParcelable(Image.class.getClassLoader());
        this.requiredRole = in.readInt();
        long tmpOriginalPublicationDate = in.readLong();
        this.originalPublicationDate = tmpOriginalPublicationDate == -1 ? null : new Date(tmpOriginalPublicationDate);
        this.artists = in.createTypedArrayList(Author.CREATOR);
        this.writers = in.createTypedArrayList(Author.CREATOR);
        // Related stories and versions are nested Story lists, rebuilt recursively through this
        // same CREATOR.
        this.relatedStories = in.createTypedArrayList(Story.CREATOR);
        this.storyVersions = in.createTypedArrayList(Story.CREATOR);
        this.pages = in.createTypedArrayList(StoryPage.CREATOR);
        this.startPage = in.readInt();
    }

    /**
     * Android uses this to rebuild Stories and Story arrays from a Parcel, for example from Intent
     * extras.
     */
    public static final Parcelable.Creator<Story> CREATOR = new Parcelable.Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel source) {
            return new Story(source);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };
}
