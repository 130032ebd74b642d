/*
 * Static helpers that push a value into a view: list, pager and recycler adapters, height and
 * visibility rules, web URLs and image loading. Images resolve to a bundled drawable, a local file
 * or a remote URL, which Picasso loads. The rounded-corner variants all funnel into
 * loadImageWithOptions. A null or empty URL cancels any pending load for the view and clears its
 * image.
 */
package app.attributes;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.TitleListOption;

import java.io.File;
import java.util.List;

import items.ListItem;
import app.reader.BlockAdapter;
import app.reader.ItemPagerAdapter;
import app.reader.LayoutUtilsKt;
import app.reader.TitleListOptionAdapter;
import app.ui.image.CornerClipTransformation;

public class BindingAdapters {
    public static void setListItems(ListView listView, ObservableList<TitleListOption> listItems) {
        listView.setAdapter(new TitleListOptionAdapter(listItems));
    }

    public static void setFillHeight(ConstraintLayout view, boolean fillHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // false leaves the height as it is, but the params are still reassigned, which requests a
        // new layout.
        if (fillHeight) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(params);
    }

    public static void setPagerItems(ViewPager pager, List<? extends ListItem> listItems) {
      // A null list keeps whatever adapter the pager already has.
      if (listItems != null) {
        pager.setAdapter(new ItemPagerAdapter(listItems));
      }
    }

    /**
     * Always installs a new BlockAdapter, empty when items is null. appearance 1 selects a grid
     * sized by itemsPerPage; any other value gives a non-reversed linear list in the given
     * orientation.
     */
    public static void setRecyclerItems(RecyclerView view, List<? extends ListItem> items, int appearance, int orientation, int itemsPerPage) {
        BlockAdapter adapter = new BlockAdapter(false, itemsPerPage);

        if (items != null) {
            adapter.addItems(items);
        }

        view.setAdapter(adapter);
        if (appearance == 1) {
            view.setLayoutManager(LayoutUtilsKt.createGridLayoutManager(view.getContext(), adapter, itemsPerPage));
        } else {
            view.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, false));
        }
    }

    /**
     * Expanded fills the parent's height; collapsed wraps the content.
     */
    public static void setExpanded(ConstraintLayout view, boolean expanded) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params, such as one not yet added to a parent, is skipped rather
        // than failing.
        if (params != null) {
            params.height = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
    }

    public static void setVisible(View view, Boolean showVisible) {
       // A null Boolean counts as false, so the view is hidden with GONE, which also frees its
       // layout space.
       view.setVisibility(showVisible != null && showVisible ? View.VISIBLE : View.GONE);
    }

    public static void loadImage(ImageView view, String url) {
        if (url != null && !url.equals("")) {
            // These two keys are not URLs; they select bundled illustrations.
            if (url.equals("all_authors_listing")) {
                view.setImageResource(R.drawable.illustration_illustrators_all);
            } else if (url.equals("all_characters_listing")) {
                view.setImageResource(R.drawable.illustration_characters_all);
            } else {
                if (url.startsWith("file:")) {
                    // Drops the five-character "file:" prefix, so "file:/data/cover.jpg" becomes
                    // the path "/data/cover.jpg".
                    String imageFile = url.substring(5);
                    File file = new File(imageFile);

                    Picasso.get()
                      .load(file)
                      .into(view);
                } else {
                    // Anything not starting with "http" (which also covers "https") is a relative
                    // name, formatted into the image_path string resource to form the full URL.
                    if (!url.startsWith("http")) {
                        url = view.getContext().getResources().getString(R.string.image_path, url);
                    }

                    Picasso.get()
                      .load(url)
                      .into(view);
                }
            }
        } else {
            // Cancelling first keeps an earlier load for this view from landing after the view has
            // been cleared.
            Picasso.get().cancelRequest(view);
            view.setImageDrawable(null);
        }
    }

  private static void loadImageWithOptions(ImageView view, String url, boolean bottomCornersRounded, boolean topCornersRounded, float cornerRadius, int gravity) {
    if (url != null && !url.equals("")) {
      // Only the first flag set gives TOP, only the second gives BOTTOM, and both or neither give
      // ALL.
      CornerClipTransformation.CornerMode cornerMode = CornerClipTransformation.CornerMode.ALL;

      if (bottomCornersRounded && !topCornersRounded) {
        cornerMode = CornerClipTransformation.CornerMode.TOP;
      } else if (!bottomCornersRounded && topCornersRounded) {
        cornerMode = CornerClipTransformation.CornerMode.BOTTOM;
      }
      if (url.startsWith("file:")) {
        String imageFile = url.substring(5);
        File file = new File(imageFile);

        // fit() waits until the view has a measured size, and centerCrop(gravity) keeps the part
        // of the image on that gravity side. The radius is truncated to whole pixels, e.g. 6.7f
        // becomes 6.
        Picasso.get()
          .load(file)
          .fit()
          .centerCrop(gravity)
          .transform(new CornerClipTransformation((int) cornerRadius, 0, cornerMode))
          .into(view);
      } else {
        if (!url.startsWith("http")) {
          url = view.getContext().getResources().getString(R.string.image_path, url);
        }
        Picasso.get()
          .load(url)
          .fit()
          .centerCrop(gravity)
          .transform(new CornerClipTransformation((int) cornerRadius, 0, cornerMode))
          .into(view);
      }
    } else {
      Picasso.get().cancelRequest(view);
      view.setImageDrawable(null);
    }
  }

  public static void loadCenteredImage(ImageView view, String url, boolean clipTop, float cornerRadius) {
    // clipTop rounds only the top corners; otherwise all corners are rounded.
    loadImageWithOptions(view, url, clipTop, false, cornerRadius, Gravity.CENTER);
  }

  public static void loadCenteredImageWithRadius(ImageView view, String url, boolean clipTop, float cornerRadius, int gravity) {
    // Same as above, with the given gravity.
    loadImageWithOptions(view, url, clipTop, false, cornerRadius, gravity);
  }

  /**
   * shadowWidth serves as both the elevation and the corner radius; e.g. 8f gives elevation 8 and
   * radius 8.
   */
  public static void loadImageWithShadow(ImageView view, String url, boolean clipTop, float shadowWidth) {
    // Clipped like a centred image; the shadow comes from the view's elevation.
    view.setElevation(shadowWidth);
    loadCenteredImage(view, url, clipTop, shadowWidth);
  }

  public static void setCharacterListing(ImageView view, String url) {
    // Character listing images load like any other image, including the all_characters_listing key.
    loadImage(view, url);
  }

    public static void loadTopCornersImage(ImageView view, String url, boolean top, float radius) {
        loadImageWithOptions(view, url, top, false, radius, Gravity.CENTER);
    }

    public static void loadWebUrl(WebView web, String url) {
        // A null WebView is ignored, and the url is passed on as given.
        if (web != null) {
            web.loadUrl(url);
        }
    }
}
