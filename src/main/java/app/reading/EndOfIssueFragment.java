/*
 * Shows the end-of-issue page in the reader. It takes the current issue from the hosting
 * ReaderActivity, binds it to the layout, and wires the rating bar and the close button. It builds
 * a read-next list that starts with the next and previous issues. It also asks the base class for
 * two stories cards, one for a random character and one for a random theme from the issue's
 * stories. Their results arrive later through the handler and fill binding variables 2 and 24.
 * onResume re-notifies those two variables and the read-next block 13 so the page is redrawn on
 * return.
 */
package app.reading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.IssuePageBinding;

import analytics.AnalyticsTracker;
import analytics.ScreenProvider;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Character;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.Theme;
import fi.calvavex.lataamo.model.page.IssuesBlock;
import fi.calvavex.lataamo.model.page.IssuesContent;
import fi.calvavex.lataamo.ui.main.MainActivity;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;
import fi.calvavex.lataamo.ui.util.RatingBarListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class EndOfIssueFragment extends IssueBaseFragment<Issue> implements ScreenProvider {

    private View rootView;
    /**
     * Assigned in onCreateView and read by onResume and by the card requests, so onCreateView must
     * run first.
     */
    private IssuePageBinding binding;

    public static EndOfIssueFragment newInstance() {
        EndOfIssueFragment issuePageFragment = new EndOfIssueFragment();
        return issuePageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.read_end_issue, container, false);
        rootView = binding.getRoot();

        // In any other activity, or when there is no issue, the layout is returned unbound, with
        // no listeners and no card requests.
        if (getActivity() instanceof ReaderActivity) {
            Issue issue = ((ReaderActivity) getActivity()).getIssue();
            if (issue != null) {
                // set content for views and signup subscriber
                binding.setVariable(12, issue);

                binding.ratingBar.setRatingBarListener(new RatingBarListener() {
                    @Override
                    public void onRatingSelected(int selectedRating) {
                        issue.onRatingChanged(null, selectedRating, true);
                    }
                });

                binding.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns to MainActivity as the up target, then logs the close event
                        // labelled with the issue title.
                        Activity activity = ((ReaderActivity) getActivity());
                        Intent upIntent = new Intent(activity.getBaseContext(), MainActivity.class);
                        activity.navigateUpTo(upIntent);
                        AnalyticsTracker.instance.trackEventWithLabel("end of read", "close", issue.getTitle());
                    }
                });

                IssuesBlock block = new IssuesBlock();
                IssuesContent issuesContent = new IssuesContent();

                // Neighbours already in the related list are removed first so each appears only
                // once. They are then put back at the front with a state that marks them as
                // previous or next.
                ArrayList<Issue> issues = issue.getRelatedIssues();
                if (issue.getPrevious() != null) {
                    removeIssue(issues, issue.getPrevious());
                    issue.getPrevious().setListItemState(Issue.LIST_STATE_PREVIOUS);
                    issues.add(0, issue.getPrevious());
                }
                if (issue.getNext() != null) {
                    removeIssue(issues, issue.getNext());
                    issue.getNext().setListItemState(Issue.LIST_STATE_NEXT);
                    // Next is inserted after previous, so it ends up first: related [A, N, B] with
                    // previous P and next N becomes [N, P, A, B].
                    issues.add(0, issue.getNext());
                }
                setParentNameForIssues(issues, "End of Issue Screen - read next-issue");
                issuesContent.setItems(issues);
                block.setTitle(container.getContext().getString(R.string.info_read_next));
                block.setContent(issuesContent);

                // Card results are posted through this handler, so it is set before the cards
                // are requested. It uses the main looper because onCreateView runs on the main
                // thread.
                handler = new Handler();
                addCharacterCard(issue);
                addThemeCard(issue);

                binding.setVariable(13, block);
                binding.invalidateAll();
                binding.executePendingBindings();
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // These are the read-next block and the character and theme card variables that the
        // stories subscriber fills.
        binding.notifyPropertyChanged(13);
        binding.notifyPropertyChanged(2);
        binding.notifyPropertyChanged(24);
    }

    private void addCharacterCard(Issue issue) {
        try {
            // calculate to display dynamic and random stuff
            // try to load charactes for random character in issue
            ArrayList<Character> characters = new ArrayList<>();
            for (Story story : issue.getStories()) {
                characters.addAll(story.getCharacters());
            }
            // With no characters, pickRandomItem returns null and character.getId() throws; the
            // catch then skips the card without making a request.
            Character character = (Character) pickRandomItem((List) characters);
            Map<String, String> requestParams = createRequestParams("character", String.valueOf(character.getId()));
            String title = "Lis\u00e4\u00e4 hahmosta " + character.getName();
            loadStoriesBlock(requestParams, title, "End of Issue Screen - character", 2, binding, issue.getStories());
        } catch (NullPointerException e) {
            // too bad
        }
    }

    private void addThemeCard(Issue issue) {
        List<Theme> themes = new ArrayList<>();
        for (Story story : issue.getStories()) {
            themes.addAll(story.getThemes());
        }
        // An empty theme list returns here, before any request is made.
        Theme theme = (Theme) pickRandomItem(themes);
        if (theme == null) {
            return;
        }
        try {
            Map<String, String> requestParams = createRequestParams("theme", String.valueOf(theme.getId()));
            String title = theme.getTitle();
            loadStoriesBlock(requestParams, title, "End of Issue Screen - theme", 24, binding, issue.getStories());
        } catch (NullPointerException e) {
            // too bad
        }
    }

    @Override
    public ScreenProvider.Screen getScreen() {
        return Screen.ISSUE_READ;
    }

    /**
     * Removes the first entry with a matching id. pos counts the entries before a match and equals
     * size when there is none, which leaves the list unchanged. For ids [5, 7, 9] and id 7, pos
     * stops at 1.
     */
    private void removeIssue(ArrayList<Issue> issues, Issue issue) {
        int pos = 0;
        int size = issues.size();
        for (Issue item : issues) {
            if (item.getId() != issue.getId()) {
                pos++;
            } else {
                break;
            }
        }
        if (pos < size) {
            issues.remove(pos);
        }
    }
}
