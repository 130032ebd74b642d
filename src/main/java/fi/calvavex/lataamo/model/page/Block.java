/*
 * Abstract base for the content blocks shown on a page. It holds shared metadata (title, theme,
 * view type, link, status and flags), while subclasses supply the items, layout, filters and
 * content. The base class turns the current "order" filter into a readable label and decides
 * whether filtering is offered. It also handles taps: a link of type "page" opens
 * PageContainerActivity, and otherwise a list of issues opens a grid, either from the items
 * themselves or, for very large lists, from the content href. showMoreArrow repeats the decision
 * made by the base showItemsGrid, so the arrow appears only when a tap would open something.
 */
package fi.calvavex.lataamo.model.page;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import logging.Logger;

import app.util.ViewUtils;

import fi.calvavex.lataamo.LataamoApplication;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.ui.filter.FilterActivity;
import fi.calvavex.lataamo.ui.issue.IssueGridActivity;
import fi.calvavex.lataamo.ui.page.PageContainerActivity;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import items.ListItem;

/**
 * Content block for items in a page.
 * **/
public abstract class Block extends BaseObservable implements ListItem {

    int id;

    String title;

    /**
     * Stays UNKNOWN until a content type is set.
     */
    ContentType contentType = ContentType.UNKNOWN;

    String theme;

    /**
     * Defaults to an empty string rather than null.
     */
    String subTheme = "";

    /**
     * Compared with "list" to pick filtering and, in subclasses, layouts and scrolling; the
     * default empty string matches none of them.
     */
    String viewType= "";

    /**
     * When non-null, the link takes priority over local items in showItemsGrid and showMoreArrow,
     * and it turns filtering off in hasFilter.
     */
    Link link;

    String status;

    Date publishedAt;

    /**
     * When true, filtering is hidden unless the subclass overrides hideFiltersInSearchPage to
     * return false.
     */
    boolean inSearchPage;

    boolean futureRelease;

    boolean loadContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public abstract boolean isLayoutSupported(int layoutId);
    @Override
    public abstract int getLayoutResId();
    public abstract int getContentCount();
    public abstract ArrayList<? extends ListItem> getItems();
    public abstract int getIcon();

    public Date getPublishedAt() {
        return publishedAt;
    }

    public abstract EndlessScrollListener getOnScrollListener();

    public Link getLink() {
        return link;
    }


    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both null and an empty title count as having no title.
     */
    public boolean hasTitle(){
        return title != null && title.length()>0;
    }

    public boolean hasLink(){
        return link != null;
    }

    /**
     * Gets filters applied to this block.
     *
     * @return filters for this block
     */
    public abstract Map<String, String> getFilters();

    public abstract void setFilters(Map<String, String> filters);

    public abstract Content getContent();

    /**
     * Maps the API value of the "order" filter to the string resource of its label; a leading
     * minus marks the reversed order. It is filled once in the static block and then made
     * read-only.
     */
    private static Map<String, Integer> SORTING_FILTERS;

        static {
            // The mutable helper map is used only while filling; the field receives an
            // unmodifiable view of it.
            Map<String, Integer> helperMap = new HashMap<>();

            helperMap.put("published_start", R.string.order_oldest_first);
            helperMap.put("-published_start", R.string.order_newest_first);
            helperMap.put("-rating", R.string.order_best_first);
            helperMap.put("-popular", R.string.order_most_read_first );
            helperMap.put("title", R.string.order_alpha );
            helperMap.put("-title", R.string.order_alpha_desc );
            helperMap.put("name", R.string.order_alpha );
            helperMap.put("-name", R.string.order_alpha_desc );
            helperMap.put("page_count", R.string.order_pages_desc );
            helperMap.put("-page_count", R.string.order_pages );
            helperMap.put("story_count", R.string.order_least_stories_first );
            helperMap.put("-story_count", R.string.order_most_stories_first );

            SORTING_FILTERS = Collections.unmodifiableMap(helperMap);
        }

    /**
     * Left empty on purpose, so the parent name is not stored; callers derive it with
     * buildParentName instead.
     */
    @Override
    public void setParentName(String parentName) {

    }

    /**
     * Empty strings count as absent, the same as null. For example, "Comics" and title "Latest"
     * give "Comics - Latest", "Comics" with an empty title gives "Comics", and null when both
     * parent and title are absent.
     */
    public String buildParentName(String parentName) {
        if (Strings.emptyToNull(parentName) != null && Strings.emptyToNull(getTitle()) != null){
            return parentName + " - " + getTitle();
        } else if(Strings.emptyToNull(parentName) != null){
            return parentName;
        } else if (Strings.emptyToNull(getTitle()) != null){
            return getTitle();
        } else {
            return null;
        }
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * Gets the filters as a string that should be visible.
     *
     * @return Filters as a string that should be visible.
     */
    public String getVisibleFiltersString() {
        // Needs a non-null filter map, a non-empty "order" value and a known key. For example,
        // order "-rating" resolves to the text of R.string.order_best_first, while an unknown
        // order value gives null.
        if (getFilters() != null && !Strings.isNullOrEmpty(getFilters().get("order")) && SORTING_FILTERS.containsKey(getFilters().get("order"))) {
            return LataamoApplication.getAppContext().getString(SORTING_FILTERS.get(getFilters().get("order")));
        }

        return null;
    }

    /**
     * Override to `true` if filtering should be disabled when presented in a search result page.
     *
     * @return By default `true`, override to `false` to allow filtering where search is done
     */
    protected boolean hideFiltersInSearchPage() {
        return true;
    }

    /**
     * Only lists are filtered and maybe that not all list content is listed here
     *
     * @return true when filtering of content should be available
     */
    public boolean hasFilter() {
        // Example: a "list" block outside search, with no link and 5 items, gives true; the same
        // block in a search page gives false, because hideFiltersInSearchPage defaults to true. A
        // block with one item never shows filtering.
        final boolean hasFilter;
        if(viewType == null){
            hasFilter = false;
        }
        else {
            hasFilter = ((!inSearchPage || !hideFiltersInSearchPage()) && viewType.equals("list") && link == null && getContentCount() > 1);
        }
        return hasFilter;
    }

    public String getSubTheme() {
        return subTheme;
    }

    public void setSubTheme(final String theme) {
        this.subTheme = theme;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(final String theme) {
        this.theme = theme;
    }

    public boolean isInSearchPage() {
        return inSearchPage;
    }

    public void setInSearchPage(boolean inSearchPage) {
        this.inSearchPage = inSearchPage;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isFutureRelease() {
        return futureRelease;
    }

    public void setFutureRelease(boolean futureRelease) {
        this.futureRelease = futureRelease;
    }

    public boolean isLoadContent() {
        return loadContent;
    }

    public void setLoadContent(boolean loadContent){this.loadContent=loadContent;}


    /**
     * Opens the filter screen from the activity that hosts the tapped view.
     */
    public void onFilterClick(View v) {
        FilterActivity.start(ViewUtils.getActivity(v));
    }

    public void setLink(Link link) {
        this.link = link;
    }

    /**
     * Acts only on links of type "page"; other link types and a null link do nothing. The
     * ThemesBlock check only writes a log line.
     */
    public void openLink(View v){
        if (this instanceof ThemesBlock) {
            Logger.log("themes block");
        }

        if (link != null) {
            if ("page".equals(link.getType())) {
                PageContainerActivity.openUrl(ViewUtils.getActivity(v), link.getApiUrl());
            }
        }
    }

    public void showItemsGrid(View v) {

        // A block whose title equals the localized magazines/pocketbooks title never navigates;
        // showMoreArrow hides the arrow for the same case.
        if (LataamoApplication.getAppContext().getString(R.string.title_magazines_pocketbooks).equals(title)){
            return;
        }

        //handle local items
        ArrayList<? extends ListItem> items = getItems();

        //handle pages that need to open in ContainerActivity
        if(link != null){
            // A link is handled even when local items also exist; a link of another type opens
            // nothing.
            if ("page".equals(link.getType())) {
                PageContainerActivity.openUrl(ViewUtils.getActivity(v), link.getApiUrl());
            }
        }

        //handle open issue plain list of issues
        else if (items != null && items.size() > 0) {

            // Only the exact class of the first item is checked, not subclasses. The cast loop
            // below needs every item to be an Issue.
            if (items.size() < 400) {
                if (items.get(0).getClass().equals(Issue.class)) {
                    ArrayList<Issue> issues = new ArrayList<>();
                    for (ListItem item : items) {
                        issues.add((Issue) item);
                    }
                    IssueGridActivity.startWithIssues(v.getContext(), issues, getTitle());
                }
            } else {
                //too many items to pass along, open the grid from the content url instead
                String src = getContent().getHref();
                // With a null href nothing opens.
                if (src != null) {
                    IssueGridActivity.startFromUrl(v.getContext(), src, getTitle());
                }
            }
        }

    }

    /**
     * Must stay in step with showItemsGrid: each true branch here matches a branch there that
     * starts an activity.
     */
    public boolean showMoreArrow() {
        if (LataamoApplication.getAppContext().getString(R.string.title_magazines_pocketbooks).equals(title)){
            return false;
        }

        final boolean showMoreArrow;

        //handle local items
        ArrayList<? extends ListItem> items = getItems();
        //handle pages that need to open in ContainerActivity
        if(link != null){
            if ("page".equals(link.getType())) {
                showMoreArrow = true;
            }else{
                showMoreArrow = false;
            }
        }
        //handle open issue plain list of issues
        else if (items != null && items.size() > 0) {
            // Uses the same 400-item threshold as showItemsGrid, so the two must change together.
            if (items.size() < 400) {
                //check if first item is Issue.class
                if (items.get(0).getClass().equals(Issue.class)) {
                    showMoreArrow = true;
                }else{
                    showMoreArrow = false;
                }
            }else{
                if(getContent().getHref() != null){
                    showMoreArrow = true;
                }else{
                    showMoreArrow = false;
                }
            }
        }else{
            showMoreArrow = false;
        }

        return showMoreArrow;
    }

    public enum ContentType {
        @SerializedName("banner") BANNER,
        @SerializedName("issues") ISSUES,
        @SerializedName("annuals") ANNUALS,
        @SerializedName("stories") STORIES,
        @SerializedName("characters") CHARACTERS,
        @SerializedName("authors") AUTHORS,
        @SerializedName("text") TEXT,
        UNKNOWN,
    }
}
