/*
 * Holds one process-wide Gson configured for the app's API JSON. init() must be called once before
 * getGson(); an early get or a second init throws IllegalStateException. The built Gson picks the
 * concrete Block subclass from each block's "content_type" value and uses custom adapters for
 * Image and History. It also parses dates in one fixed pattern and maps snake_case JSON keys to
 * camelCase fields.
 */
package app.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fi.calvavex.lataamo.model.api.History;
import fi.calvavex.lataamo.model.api.HistoryTypeAdapter;
import fi.calvavex.lataamo.model.page.AnnualBlock;
import fi.calvavex.lataamo.model.page.AnnualsBlock;
import fi.calvavex.lataamo.model.page.ArticlesBlock;
import fi.calvavex.lataamo.model.page.AuthorsBlock;
import fi.calvavex.lataamo.model.page.BannerBlock;
import fi.calvavex.lataamo.model.page.Block;
import fi.calvavex.lataamo.model.page.CharactersBlock;
import fi.calvavex.lataamo.model.page.Image;
import fi.calvavex.lataamo.model.page.IssuesBlock;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.model.page.TextBlock;
import fi.calvavex.lataamo.model.page.ThemesBlock;
import fi.calvavex.lataamo.model.page.VideosBlock;
import fi.calvavex.lataamo.network.BlockRuntimeTypeAdapterFactory;

public class GsonProvider {
    /**
     * Null until init() runs; after that it is never reassigned, because init() throws on a second
     * call.
     */
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            throw new IllegalStateException("Gson is not init()ed");
        }
        return gson;
    }

    public static void init() {
        if (gson != null) {
            throw new IllegalStateException("Gson is already init()ed");
        }
        gson = buildGson();
    }

    /**
     * Each registered label maps to exactly one Block subclass; a JSON block whose "content_type"
     * is "ruutu-videos", for example, is read as a VideosBlock.
     */
    private static Gson buildGson() {
        // Picks the Block subtype from the "content_type" field
        BlockRuntimeTypeAdapterFactory fac =
            BlockRuntimeTypeAdapterFactory.of(Block.class, "content_type")
                                     .registerSubtype(BannerBlock.class, "banner")
                                     .registerSubtype(IssuesBlock.class, "issues")
                                     .registerSubtype(StoriesBlock.class, "stories")
                                     .registerSubtype(CharactersBlock.class, "characters")
                                     .registerSubtype(VideosBlock.class, "ruutu-videos")
                                     .registerSubtype(AuthorsBlock.class, "authors")
                                     .registerSubtype(AnnualsBlock.class, "annuals")
                                     .registerSubtype(AnnualBlock.class, "annual")
                                     .registerSubtype(ThemesBlock.class, "themes")
                                     .registerSubtype(ArticlesBlock.class, "articles")
                                     .registerSubtype(TextBlock.class, "text");

        // Image gets its deserializer and its serializer as two separate registrations, so reading
        // and writing each use the matching half.
        return new GsonBuilder()
                .registerTypeAdapterFactory(fac)
                .registerTypeAdapter(Image.class, new Image.Deserializer())
                .registerTypeAdapter(Image.class, new Image.Serializer())
                .registerTypeAdapter(History.class, new HistoryTypeAdapter())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }
}
