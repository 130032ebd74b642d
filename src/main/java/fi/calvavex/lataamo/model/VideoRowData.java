/*
 * VideoRowData carries a video's id, title, description and one image URL as a Parcelable row
 * item. It is built either from a Video, choosing the image by key, or rebuilt from a Parcel.
 */
package fi.calvavex.lataamo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoRowData implements Parcelable {

    /**
     * Placeholder values stay in place only when the no-argument constructor is used.
     */
    public int id = 0;
    public String title = "No title";
    public String description = "No Description" ;
    public String urlPath = "None";

    public VideoRowData() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(urlPath);
    }

    /**
     * Copies the display fields from the video; the key picks which of its media images becomes
     * urlPath.
     */
    public VideoRowData(Video video, String key) {
        id = video.getId();
        title = video.getTitle();
        description = video.getDescription();
        urlPath = video.getMedia().getImages().get(key);
    }

    /**
     * Reads in the same order writeToParcel writes: id, title, description, urlPath.
     */
    protected VideoRowData(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        urlPath = in.readString();
    }

    public static final Parcelable.Creator<VideoRowData> CREATOR = new Parcelable.Creator<VideoRowData>() {
        @Override
        public VideoRowData createFromParcel(Parcel source) {
            return new VideoRowData(source);
        }

        @Override
        public VideoRowData[] newArray(int size) {
            return new VideoRowData[size];
        }
    };
}
