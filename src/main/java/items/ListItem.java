package items;

import java.util.ArrayList;

/**
 * A model item shown in a block list: it names the layout it is bound to and the layouts it can be
 * bound to, takes the name of the list it is shown in, and lists the items it holds.
 */
public interface ListItem {

    int getLayoutResId();

    boolean isLayoutSupported(int layoutId);

    void setParentName(String parentName);

    ArrayList<? extends ListItem> getItems();
}
