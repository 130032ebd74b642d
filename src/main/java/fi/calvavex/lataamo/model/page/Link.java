package fi.calvavex.lataamo.model.page;

/**
 * Where a block or banner leads: its type ("page", "issue", "story", ...), the API path of the
 * target, a plain href and a title.
 */
public class Link {
    private String type;

    private String apiUrl;

    private String href;

    private String title;

    public String getType() {
        return type;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }
}
