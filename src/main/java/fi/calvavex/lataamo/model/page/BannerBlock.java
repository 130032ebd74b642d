/*
 * A block that shows banners from a BannerContent and picks one of seven layouts from its
 * subTheme, viewType and theme. It also picks an image string from the first banner and returns an
 * icon value that depends on the subTheme.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import logging.Logger;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class BannerBlock extends Block {
    private BannerContent content;

    public String getLargeBannerImage() {
        try {
            // Reads only the first banner; a null content, banner list or image set raises a
            // NullPointerException, which the catch below logs and turns into null.
            final String defaultImage = content.getBanners().get(0).getImages().getDefaultImage();
            final String noCrop = content.getBanners().get(0).getImages().getNoCrop();

            // Empty strings count as missing, so an empty default image falls through to the
            // no-crop image.
            if (defaultImage != null && defaultImage.length() > 0) {
                return defaultImage;
            } else if (noCrop != null && noCrop.length() > 0) {
                return noCrop;
            } else {
                return null;
            }

        } catch (NullPointerException e) {
            Logger.e(e, "get large banner image failed");
            return null;
        }
    }

    @Override
    public BannerContent getContent() {
        return content;
    }

    @Override
    public int getContentCount() {
        return content.getBanners().size();
    }

    @Override
    public Map<String, String> getFilters() {
        return content.getFilters();
    }

    @Override
    public int getIcon() {
        // Returns -1 when subTheme contains "treasure-icon" and -2 otherwise, including when
        // subTheme is null.
        return subTheme != null && subTheme.contains("treasure-icon") ? -1 : -2;
    }

    @Override
    public ArrayList<? extends ListItem> getItems() {
        return content.getBanners();
    }

    @Override
    public int getLayoutResId() {
        // Checks run in this order and the first match wins: the two article subThemes, then
        // viewType "smallbanner", then the theme values. For example, subTheme null, viewType
        // "grid" and theme "wide" give block_banner_wide. viewType must not be null once the
        // subTheme checks fail.
        if (subTheme != null && subTheme.equals("article")) {
            return R.layout.block_banner_article;
        }
        if (subTheme != null && subTheme.equals("article no-width")) {
            return R.layout.block_banner_article;
        }
        if (viewType.equals("smallbanner")) {
            return R.layout.block_banner_small;
        }
        if (theme != null && theme.equals("author")) {
            return R.layout.block_banner_author;
        }
        if (theme != null && theme.equals("character")) {
            return R.layout.block_banner_character;
        }
        if (theme != null && theme.equals("theme")) {
            return R.layout.block_banner_theme;
        }
        if (theme != null && theme.equals("wide")) {
            return R.layout.block_banner_wide;
        }

        return R.layout.block_banner;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return layoutResId == R.layout.block_banner_article
                || layoutResId == R.layout.block_banner_small
                || layoutResId == R.layout.block_banner_author
                || layoutResId == R.layout.block_banner_character
                || layoutResId == R.layout.block_banner_theme
                || layoutResId == R.layout.block_banner_wide
                || layoutResId == R.layout.block_banner;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
        content.setFilters(filters);
    }

    public void setContent(BannerContent content) {
        this.content = content;
    }
}
