/*
 * Gson maps the href, updated_at, total_count and items keys of a JSON response onto this
 * container. The container can be parceled and shown through the ListItem interface. getItems
 * hands its stories out as ListItems, and addStoriesStart prepends newly loaded stories to the
 * held list.
 */
package fi.calvavex.lataamo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import items.ListItem;

public class StoriesJsonContainer extends androidx.databinding.BaseObservable implements Parcelable, ListItem {

    @SerializedName("href")
    @Expose
    private String href;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("total_count")
    @Expose
    private Integer totalCount;

    @SerializedName("items")
    @Expose
    private ArrayList<Story> stories = null;

    private boolean pageLoadFailed;

    public StoriesJsonContainer() {
    }

    /**
     * Intentionally does nothing for the container; no parent name is kept.
     */
    @Override
    public void setParentName(String parentName) {

    }

    /**
     * Builds a new list on each call, so adding to the result leaves stories unchanged. A null
     * stories list yields an empty list, not null.
     */
    public ArrayList<ListItem> getItems() {
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (stories != null) {
            for (Story story : stories) {
                items.add(story);
            }
        }
        return items;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        // The container reports no layout of its own for any id.
        return false;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.href);
        dest.writeString(this.updatedAt);
        // writeValue is used so a null totalCount survives the round trip. The constructor must
        // read it back with readValue in this same position.
        dest.writeValue(this.totalCount);
        dest.writeTypedList(this.stories);
    }

    protected StoriesJsonContainer(Parcel in) {
        this.href = in.readString();
        this.updatedAt = in.readString();
        this.totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // If stories was null when written, writeTypedList stores -1 and createTypedArrayList
        // returns null, so the null carries over.
        this.stories = in.createTypedArrayList(Story.CREATOR);
    }

    public static final Parcelable.Creator<StoriesJsonContainer> CREATOR = new Parcelable.Creator<StoriesJsonContainer>() {
        @Override
        public StoriesJsonContainer createFromParcel(Parcel source) {
            return new StoriesJsonContainer(source);
        }

        @Override
        public StoriesJsonContainer[] newArray(int size) {
            return new StoriesJsonContainer[size];
        }
    };

    /**
     * Adds new 'stories' from beginning.
     */
    public void addStoriesStart(ArrayList<Story> storiesNew) {
        // Requires stories to be non-null. New items go in at index 0 in their given order: [c, d]
        // plus [a, b] gives [a, b, c, d].
        stories.addAll(0, storiesNew);
    }


    public String getHref() {
        return href;
    }

    /**
     * Returns the held list itself, so changes made by the caller affect this container.
     */
    public ArrayList<Story> getStories() {
        return stories;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isPageLoadFailed() {
        return pageLoadFailed;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setStories(ArrayList<Story> stories) {
        this.stories = stories;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
