/*
 * A single banner with an id, images, link, text, publish date and future-release flag, shown in
 * one of three banner item layouts. Its click handler routes by the link. Issue and story links
 * are fetched from the service and opened in the reader. Other links with an API url open a random
 * story or an in-app page. Links with only an href open either a view intent or the in-app web
 * view. Most routes also send an analytics event that includes this banner's id.
 */
package fi.calvavex.lataamo.model.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.page.PageContainerActivity;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;
import fi.calvavex.lataamo.ui.webviews.WebActivity;

import analytics.AnalyticsTracker;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;

import app.util.RandomStoryLauncher;
import app.util.ViewUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;

import items.ListItem;

public class BannerItem implements ListItem {
    private int id;
    private Image images;
    private Link link;
    private boolean futureRelease;
    private Date publishedAt;
    private String text;

    public CharSequence getAsText() {
        // Converts the stored HTML text into styled text through ViewUtils on each call.
        return ViewUtils.getTextFromHtml(text);
    }

    public int getId() {
        return id;
    }

    public Image getImages() {
        return images;
    }

    public ArrayList<? extends ListItem> getItems() {
        // Returns a new one-element list that holds this banner.
        return Lists.newArrayList(new BannerItem[]{this});
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_banner_item;
    }

    public Link getLink() {
        return link;
    }

    public Date getPublishedAt() {
        return publishedAt;
    }

    public String getText() {
        return text;
    }

    public boolean isFutureRelease() {
        return futureRelease;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return (layoutResId == R.layout.block_banner_item
                || layoutResId == R.layout.block_banner_small_item
                || layoutResId == R.layout.block_banner_article_item);
    }

    public void setFutureRelease(boolean futureRelease) {
        this.futureRelease = futureRelease;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(Image images) {
        this.images = images;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    @Override
    public void setParentName(String parentName) {
    }

    public void setPublishedAt(Date publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void onClick(final View view) {
        if (link != null) {
            // link.getType() must not be null here, since equals is called on it directly.
            if (link.getType().equals("issue")) {
                NetworkClient.getRetrofit().create(LataamoService.class).getIssue(link.getApiUrl())
                        .subscribe(new ErrorHandlingObserver<Issue>() {
                            @Override
                            public void onNext(Issue issue) {
                                ReaderActivity.ReaderLauncher.launchIssue(ViewUtils.getActivity(view), issue, 0);
                            }
                        });
                // Tracked right after subscribing, so the event is sent whether or not the issue
                // request later succeeds.
                AnalyticsTracker.instance.trackEventWithLabel("banner - frontpage", link.getApiUrl(), Integer.toString(getId()));

            } else if (link.getType().equals("story")) {
                NetworkClient.getRetrofit().create(LataamoService.class).getStory(link.getApiUrl())
                        .subscribe(new ErrorHandlingObserver<Story>() {
                            @Override
                            public void onNext(Story story) {
                                // The fetched story gets an empty page list before the reader is
                                // launched.
                                story.setPages(new ArrayList<>());
                                ReaderActivity.ReaderLauncher.launchStory(ViewUtils.getActivity(view), story, 0);
                            }
                        });
                AnalyticsTracker.instance.trackEventWithLabel("banner - frontpage", link.getApiUrl(), Integer.toString(getId()));

            } else if (link.getApiUrl() != null) {
                if (link.getHref().equals("/random")) {
                    RandomStoryLauncher.launch(ViewUtils.getActivity(view));
                    AnalyticsTracker.instance.trackEventWithLabel("banner - frontpage", "Random story", Integer.toString(getId()));
                } else {
                    Activity activity = ViewUtils.getActivity(view);
                    // The page is opened only when an activity is found for the view, but the
                    // event below is tracked either way.
                    if (activity != null) {
                        PageContainerActivity.openUrl(activity, link.getApiUrl());
                    }
                    AnalyticsTracker.instance.trackEventWithLabel("banner - frontpage", link.getApiUrl(), Integer.toString(getId()));
                }
            } else if (link.getHref() != null) {
                // An href that contains this app's package name becomes an ACTION_VIEW intent
                // limited to one fixed package, and no analytics event is sent for it.
                if (link.getHref().contains("fi.calvavex.lataamo")) {
                    Activity activity = ViewUtils.getActivity(view);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse((link.getHref())));
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } else {
                    // Any other href opens in the in-app web activity with the link title, and a
                    // screen view is tracked along with the event.
                    WebActivity.start(ViewUtils.getActivity(view), link.getHref(), link.getTitle());
                    AnalyticsTracker.instance.trackEventWithLabel("banner - frontpage", link.getHref(), Integer.toString(getId()));
                    AnalyticsTracker.instance.trackScreen(new AnalyticsTracker.PageInfo("Web näkymä",
                            link.getHref()));
                }
            }
        }
    }
}
