/*
 * Base for block content: the href the content came from, the total count reported by the server,
 * and a filter map. The filter map is parsed from the href query on first access unless it was set
 * directly. Blocks read and change this same map, for example when setting the paging offset.
 */
package fi.calvavex.lataamo.model.page;

import android.net.Uri;

import androidx.databinding.BaseObservable;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import items.ListItem;

public abstract class Content extends BaseObservable {
    private String href;

    public abstract ArrayList<? extends ListItem> getItems();

    private int totalCount;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private Map<String, String> filters;

    public Map<String, String> getFilters() {
        // Parses only once. If href is null, the map stays null, and a later change of href does
        // not re-parse it. For example, "...?order=-rating&offset=20" gives {order=-rating,
        // offset=20}.
        if (filters == null && href != null) {
            filters = Maps.newHashMap();
            final Uri uri = Uri.parse(href);
            final Set<String> parameterNames = uri.getQueryParameterNames();
            for (final String parameter : parameterNames) {
                final String value = uri.getQueryParameter(parameter);
                filters.put(parameter, value);
            }
        }
        return filters;
    }

    /**
     * Get filter as string.
     *
     * @return Filters as string or empty string if filters are null.
     */
    public String getFilterString() {
        // Checks the field rather than the getter, so it returns "" while the filters have not yet
        // been parsed, even if href has a query.
        if (filters == null) {
            return "";
        }

        final StringBuffer sb = new StringBuffer();
        // Keys and values are joined with no separators, for example {order=title} gives
        // "ordertitle"; the order of entries follows the map.
        for (Map.Entry<String, String> entry : getFilters().entrySet()) {
            sb.append(entry.getKey());
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    public void setFilters(Map<String, String> filters) {
        this.filters = filters;
    }
}
