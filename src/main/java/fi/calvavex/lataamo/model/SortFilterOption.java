/*
 * Pairs each sort choice with a display label, read from the app's string resources, and a name
 * string. Both are fixed in the constructor from the chosen type. Because the label comes from the
 * application context's resources, that context must exist before any option is built. Equality
 * and hashing look only at the type. Label, name and the type's ordinal all travel through a
 * Parcel.
 */
package fi.calvavex.lataamo.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import fi.calvavex.lataamo.LataamoApplication;
import fi.calvavex.lataamo.R;

public class SortFilterOption implements Parcelable {

    public enum SortFilterType {
        DATE_ASC,
        DATE_DESC,

        TITLE_ASC,
        TITLE_DESC,

        NAME_ASC,
        NAME_DESC,

        MOST_PAGES_ASC,
        MOST_PAGES_DESC,

        MOST_READ_ASC,

        STORY_COUNT_ASC,
        STORY_COUNT_DESC
    }

    private SortFilterType type;
    private String label;
    private String name;

    /**
     * Label and name are derived once, here. The setters further down replace them without
     * re-deriving anything from type.
     */
    public SortFilterOption(SortFilterType type) {
        this.type = type;
        createLabel();
        createName();
    }

    private void createLabel() {
        Resources resources = LataamoApplication.getAppContext().getResources();
        // TITLE_ASC and NAME_ASC share order_alpha, and both _DESC types share order_alpha_desc,
        // so a label alone cannot tell the type. With no default branch, a null type throws
        // NullPointerException at this switch.
        switch (type) {
            case DATE_ASC:
                label = resources.getString(R.string.order_newest_first);
                break;
            case DATE_DESC:
                label = resources.getString(R.string.order_oldest_first);
                break;

            case TITLE_ASC:
            case NAME_ASC:
                label = resources.getString(R.string.order_alpha);
                break;
            case TITLE_DESC:
            case NAME_DESC:
                label = resources.getString(R.string.order_alpha_desc);
                break;

            case MOST_PAGES_ASC:
                label = resources.getString(R.string.order_pages);
                break;
            case MOST_PAGES_DESC:
                label = resources.getString(R.string.order_pages_desc);
                break;

            case MOST_READ_ASC:
                label = resources.getString(R.string.order_most_read_first);
                break;

            case STORY_COUNT_ASC:
                label = resources.getString(R.string.order_least_stories_first);
                break;
            case STORY_COUNT_DESC:
                label = resources.getString(R.string.order_most_stories_first);
                break;
        }
    }

    private void createName() {
        // The leading "-" does not follow the ASC/DESC suffix. For example, DATE_ASC gives
        // "-published_start", while MOST_PAGES_DESC gives the plain "page_count".
        switch (type) {
            case DATE_ASC:
                name = "-published_start";
                break;
            case DATE_DESC:
                name = "published_start";
                break;

            case TITLE_ASC:
                name = "title";
                break;
            case NAME_ASC:
                name = "name";
                break;

            case TITLE_DESC:
                name = "-title";
                break;
            case NAME_DESC:
                name = "-name";
                break;

            case MOST_PAGES_ASC:
                name = "-page_count";
                break;
            case MOST_PAGES_DESC:
                name = "page_count";
                break;

            case MOST_READ_ASC:
                name = "-popular";
                break;

            case STORY_COUNT_ASC:
                name = "story_count";
                break;
            case STORY_COUNT_DESC:
                name = "-story_count";
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SortFilterOption that = (SortFilterOption) o;

        // Only type is compared, so two options of the same type are equal even if setLabel or
        // setName gave them different strings.
        return type == that.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 so it can be restored as null. Otherwise the ordinal is
        // stored, so reordering the enum constants changes what already-parceled values mean.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.label);
        dest.writeString(this.name);
    }

    protected SortFilterOption(Parcel in) {
        int tmpType = in.readInt();
        // Reads in the same order writeToParcel wrote: type, label, name. An ordinal of 1 restores
        // DATE_DESC.
        this.type = tmpType == -1 ? null : SortFilterType.values()[tmpType];
        this.label = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<SortFilterOption> CREATOR = new Parcelable.Creator<SortFilterOption>() {
        @Override
        public SortFilterOption createFromParcel(Parcel source) {
            return new SortFilterOption(source);
        }

        @Override
        public SortFilterOption[] newArray(int size) {
            return new SortFilterOption[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public SortFilterType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Matches equals because both use only type. A null type, which the parcel constructor can
        // produce, makes this throw.
        return type.hashCode();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Does not refresh label or name to match the new type.
     */
    public void setType(SortFilterType type) {
        this.type = type;
    }
}
