/*
 * Shared base for reading pages that load stories cards. It builds request parameters with a
 * result limit and starts a stories request. The request's StoriesSubscriber posts the finished
 * block back through the handler field. It also picks random list items, which subclasses use to
 * choose what a card is about.
 */
package app.reading;

import android.os.Handler;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.network.NetworkClient;

import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.page.StoriesContent;
import fi.calvavex.lataamo.network.LataamoService;

import io.reactivex.Observable;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class IssueBaseFragment<T> extends Fragment {

    /**
     * StoriesSubscriber posts results through this handler, so a subclass must assign it before it
     * calls loadStoriesBlock or loadStoryBlock.
     */
    protected Handler handler;

    public static void setParentNameForIssues(ArrayList<Issue> issues, String name) {
        for (Issue issue : issues) {
            issue.setParentName(name);
        }
    }

    public static void setParentNameForStories(ArrayList<Story> stories, String name) {
        for (Story story : stories) {
            story.setParentName(name);
        }
    }

    protected Map<String, String> createRequestParams(String key, String value) {
        Map<String, String> params = Maps.newHashMap();
        params.put(key, value);
        // Every request asks for at most ten results; if the key is itself limit, this later put
        // wins.
        params.put("limit", "10");
        return params;
    }

    protected void loadStoryBlock(Map<String, String> requestParams, String title, String parentName, int bindingIndex, ViewDataBinding binding, Story story) {
        ArrayList<Story> prefetchedStories = new ArrayList<>();
        prefetchedStories.add(story);
        loadStoriesBlock(requestParams, title, parentName, bindingIndex, binding, prefetchedStories);
    }

    /**
     * Creates a service from the shared Retrofit client on each call. The subscriber gets the
     * title, the target binding variable and the prefetched stories, so it can drop those stories
     * from the results.
     */
    protected void loadStoriesBlock(Map<String, String> requestParams, String title, String parentName, int bindingIndex, ViewDataBinding binding, ArrayList<Story> prefetchedStories) {
        LataamoService service = NetworkClient.getRetrofit().create(LataamoService.class);
        Observable<StoriesContent> observable = service.getStoriesContent(requestParams);
        observable.subscribe(new StoriesSubscriber(this, title, observable, prefetchedStories, parentName, binding, bindingIndex));
    }

    protected Object pickRandomItem(List list) {
        int index = pickRandomIndex(list.size());
        if (index == -1) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Returns -1 for an empty list, 0 for a single item, and otherwise a uniform index in [0,
     * size); for size 3 that is 0, 1 or 2.
     */
    protected int pickRandomIndex(int size) {
        if (size == 0) {
            return -1;
        }
        if (size == 1) {
            return 0;
        } else {
            int number = new Random().nextInt(size);
            return number;
        }
    }
}
