/*
 * Holds the URLs of seven renditions of one image. As a Parcelable it writes and reads the seven
 * strings in a fixed order. The Gson Deserializer reads the "url" nested under each rendition key
 * and falls back to empty strings. The Serializer writes back only non-empty URLs under the same
 * keys, so a deserialized image serializes to the same shape.
 */
package fi.calvavex.lataamo.model.page;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class Image implements Parcelable {

    /**
     * JSON key "default"; storyHighlight uses "story-highlight" and noCrop uses "no_crop", and the
     * other fields use their own names.
     */
    private String defaultImage;

    private String storyHighlight;

    private String listing;

    private String thumb;

    private String bg;

    private String txt;

    private String noCrop;

    public Image(String defaultImage, String storyHighlight, String listing, String thumb, String bg, String txt, String noCrop) {
        this.defaultImage = defaultImage;
        this.storyHighlight = storyHighlight;
        this.listing = listing;
        this.thumb = thumb;
        this.bg = bg;
        this.txt = txt;
        this.noCrop = noCrop;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getStoryHighlight() {
        return storyHighlight;
    }

    public void setStoryHighlight(String storyHighlight) {
        this.storyHighlight = storyHighlight;
    }

    public String getListing() {
        return listing;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getNoCrop() {
        return noCrop;
    }

    public void setNoCrop(String noCrop) {
        this.noCrop = noCrop;
    }

    @Override
    public int describeContents(){
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        // The write order must match the read order in Image(Parcel); a new field has to be added
        // to both.
        out.writeString(defaultImage);
        out.writeString(storyHighlight);
        out.writeString(listing);
        out.writeString(thumb);
        out.writeString(bg);
        out.writeString(txt);
        out.writeString(noCrop);
    }

    /**
     * Required by Parcelable to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>(){
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    protected Image(Parcel in) {
        defaultImage = in.readString();
        storyHighlight = in.readString();
        listing = in.readString();
        thumb = in.readString();
        bg = in.readString();
        txt = in.readString();
        noCrop = in.readString();
    }

    public static class Deserializer implements JsonDeserializer<Image> {

        @Override
        public Image deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            // Empty defaults mean a missing key, a missing "url" or a JSON null all give "", which
            // the Serializer then omits.
            String defaultImage = "";
            String storyHighlight = "";
            String listing = "";
            String thumb = "";
            String bg = "";
            String txt = "";
            String noCrop = "";

            // A ClassCastException comes from getAsJsonObject when a key holds a value that is not
            // an object, for example "thumb": "x.jpg". The catch then returns the URLs parsed
            // before that key and "" for the rest.
            try {
                JsonObject list = json.getAsJsonObject();

                // Example: {"default":{"url":"a.jpg"}} sets defaultImage to "a.jpg", while
                // {"default":{"url":null}} leaves it "".
                if(list.getAsJsonObject("default")!=null && list.getAsJsonObject("default").get("url")!=null && !list.getAsJsonObject("default").get("url").isJsonNull()) {
                    defaultImage = list.getAsJsonObject("default").get("url").getAsString();
                }

                if(list.getAsJsonObject("story-highlight") != null && list.getAsJsonObject("story-highlight").get("url") != null && !list.getAsJsonObject("story-highlight").get("url").isJsonNull()) {
                    storyHighlight = list.getAsJsonObject("story-highlight").get("url").getAsString();
                }

                if (list.getAsJsonObject("listing") != null && list.getAsJsonObject("listing").get("url") != null && !list.getAsJsonObject("listing").get("url").isJsonNull()) {
                    listing = list.getAsJsonObject("listing").get("url").getAsString();
                }

                if (list.getAsJsonObject("thumb") != null && list.getAsJsonObject("thumb").get("url") != null && !list.getAsJsonObject("thumb").get("url").isJsonNull()) {
                    thumb = list.getAsJsonObject("thumb").get("url").getAsString();
                }

                if (list.getAsJsonObject("bg") != null && list.getAsJsonObject("bg").get("url") != null && !list.getAsJsonObject("bg").get("url").isJsonNull()) {
                    bg = list.getAsJsonObject("bg").get("url").getAsString();
                }

                if (list.getAsJsonObject("txt") != null && list.getAsJsonObject("txt").get("url") != null && !list.getAsJsonObject("txt").get("url").isJsonNull()) {
                    txt = list.getAsJsonObject("txt").get("url").getAsString();
                }

                if (list.getAsJsonObject("no_crop") != null && list.getAsJsonObject("no_crop").get("url") != null && !list.getAsJsonObject("no_crop").get("url").isJsonNull()) {
                    noCrop = list.getAsJsonObject("no_crop").get("url").getAsString();
                }

                return new Image(defaultImage,storyHighlight,listing,thumb,bg,txt,noCrop);
            }catch(ClassCastException e){
                // Logs the raw JSON that failed, then still returns an Image.
                Logger.logError(e,"\nrequested json: \n"+json.toString());
                return new Image(defaultImage,storyHighlight,listing,thumb,bg,txt,noCrop);
            }
        }
    }

    public static class Serializer implements JsonSerializer<Image> {
        @Override
        public JsonElement serialize(Image src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject ret = new JsonObject();

            // Calls length() on every getter, so no field may be null here; Deserializer output
            // always meets this because it uses "" instead of null.
            if(src.getDefaultImage().length() > 0){
                JsonObject tmp = new JsonObject();
                tmp.addProperty("url", src.getDefaultImage());
                // Wraps the URL as {"url": ...}, the nested shape the Deserializer expects.
                ret.add("default", tmp);
            }

            if(src.getStoryHighlight().length() > 0){
                JsonObject tmp = new JsonObject();
                tmp.addProperty("url", src.getStoryHighlight());
                ret.add("story-highlight", tmp);
            }


            if(src.getListing().length() > 0){
                JsonObject tmp = new JsonObject();
                tmp.addProperty("url", src.getListing());
                ret.add("listing", tmp);
            }


            if(src.getThumb().length() > 0){
                JsonObject tmp = new JsonObject();
                tmp.addProperty("url", src.getThumb());
                ret.add("thumb", tmp);
            }

            if(src.getBg().length() > 0){
                JsonObject tmp = new JsonObject();
                tmp.addProperty("url", src.getBg());
                ret.add("bg", tmp);
            }

            if(src.getTxt().length() > 0){
                JsonObject tmp = new JsonObject();
                tmp.addProperty("url", src.getTxt());
                ret.add("txt", tmp);
            }

            if(src.getNoCrop().length() > 0){
                JsonObject tmp = new JsonObject();
                tmp.addProperty("url", src.getNoCrop());
                ret.add("no_crop", tmp);
            }

            return ret;
        }
    }
}
