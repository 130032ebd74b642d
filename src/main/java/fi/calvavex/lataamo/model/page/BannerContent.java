/*
 * Holds the banners of a banner block together with a name; the banner list also serves as the
 * item list. As a ListItem it reports layout 0, supports no layout and ignores the parent name.
 */
package fi.calvavex.lataamo.model.page;

import java.util.ArrayList;

import items.ListItem;

public class BannerContent extends Content implements ListItem {
    private ArrayList<BannerItem> banners;
    private String name;

    public ArrayList<BannerItem> getBanners() {
        return banners;
    }

    @Override
    public ArrayList<? extends ListItem> getItems() {
        return getBanners();
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return false;
    }

    public void setBanners(ArrayList<BannerItem> banners) {
        this.banners = banners;
    }

    @Override
    public void setParentName(String parentName) {
    }

    public void setName(String name) {
        this.name = name;
    }
}
