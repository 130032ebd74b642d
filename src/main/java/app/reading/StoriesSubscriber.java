/*
 * Receives one page of stories for a card and tags each story with the parent name. It removes any
 * story whose id matches a prefetched story. It then posts the resulting block to the fragment's
 * handler, which binds it to the variable at index.
 */
package app.reading;

import androidx.databinding.ViewDataBinding;

import app.network.ErrorHandlingObserver;

import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.model.page.StoriesContent;

import io.reactivex.Observable;

import java.util.ArrayList;

class StoriesSubscriber extends ErrorHandlingObserver<StoriesContent> {

    final String title;
    final Observable observable;
    /**
     * Stories the page already shows; they are used only to filter the results.
     */
    final ArrayList stories;
    final String parentName;
    final ViewDataBinding binding;
    final int index;
    final IssueBaseFragment fragment;

    StoriesSubscriber(IssueBaseFragment fragment, String title, Observable observable, ArrayList stories, String parentName, ViewDataBinding binding, int index) {
        this.fragment = fragment;
        this.title = title;
        this.observable = observable;
        this.stories = stories;
        this.parentName = parentName;
        this.binding = binding;
        this.index = index;
    }

    @Override
    public void onNext(StoriesContent content) {
        // prepare stories block for view

        StoriesBlock storiesBlock = new StoriesBlock();
        storiesBlock.setDisplayStoryNumberInTitle(false);

        storiesBlock.setTitle(title);
        if (observable != null) {
            // ugly hack: to avoid showing same thing that is reading now, these are not supposed to be same anyway
            ArrayList<Story> repeatedStories = new ArrayList<>();
            for (Story s : content.getItems()) {
                s.setParentName(parentName);
            }
            // Only the first matching result is collected for each prefetched story; with
            // prefetched ids [3] and results [1, 3, 4], the card keeps [1, 4].
            for (Story s1 : (ArrayList<Story>) stories) {
                for (Story s2 : content.getItems()) {
                    if (s2.getId() == s1.getId()) {
                        repeatedStories.add(s2);
                        break;
                    }
                }
            }
            content.getItems()
                    .removeAll(repeatedStories);
        }
        storiesBlock.setContent(content);

        // Needs fragment.handler to be set; the binding update runs later on that handler's
        // thread.
        fragment.handler.post(new StoriesPostRunnable(this, storiesBlock));

    }
}
