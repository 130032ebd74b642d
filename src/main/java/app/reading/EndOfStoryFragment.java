/*
 * Shows the screen that follows the last page of a story, using the story held by the hosting
 * ReaderActivity. onCreateView binds the story, sets up the close button and the rating bar, and
 * builds a "read next" block from the story's related stories. It then asks for up to four more
 * story blocks, one each for a randomly picked theme, artist, writer and character. Each block is
 * loaded under its own binding id, and onResume notifies those same ids again so the bound views
 * refresh whenever the screen comes back.
 */
package app.reading;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import analytics.ScreenProvider;
import app.databinding.StoryBlockBinding;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Author;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.Theme;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.model.page.StoriesContent;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;
import fi.calvavex.lataamo.ui.util.RatingBarListener;

import analytics.AnalyticsTracker;

/**
 * The binding field is set only in onCreateView, and every view reference goes through it, so
 * onResume relies on that call having already run.
 */
@SuppressLint("ViewConstructor")
public class EndOfStoryFragment extends IssueBaseFragment<Story> implements ScreenProvider {

    private View rootView;
    private StoryBlockBinding binding;

    public EndOfStoryFragment() {
        // Required empty public constructor
    }

    /**
     * Picks one artist at random and requests that artist's stories with an "author" query. If the
     * picked artist is null, artist.getId() throws and the catch drops this block, so a story with
     * no artists shows no artist block.
     */
    private void addArtistLink(final Story story) {
        try {
            Author artist = (Author) pickRandomItem(story.getArtists());
            loadStoryBlock(createRequestParams("author", String.valueOf(artist.getId())),
                    "Lisää piirtäjältä " + artist.getName(),
                    "End of Story Screen - artist",
                    6,
                    binding, story);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Follows the same pattern as the artist block, but with a "character" query. A null pick is
     * again swallowed by the catch, and the block is left out.
     */
    private void addCharacterLink(final Story story) {
        try {
            fi.calvavex.lataamo.model.Character character =
                    (fi.calvavex.lataamo.model.Character) pickRandomItem(story.getCharacters());
            loadStoryBlock(createRequestParams("character", String.valueOf(character.getId())),
                    "Lisää hahmosta " + character.getName(),
                    "End of Story Screen - character",
                    2,
                    binding, story);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Unlike the other three blocks, this one checks for a null theme before loading. The try
     * still drops the block if loading throws a NullPointerException.
     */
    private void addThemeLink(final Story story) {
        Theme theme = (Theme) pickRandomItem(story.getThemes());
        if (theme == null) return;
        try {
            loadStoryBlock(createRequestParams("theme", String.valueOf(theme.getId())),
                    theme.getTitle(),
                    "End of Story Screen - theme",
                    24,
                    binding, story);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Writers are queried with the same "author" key as artists. Only the title prefix, the screen
     * label and the binding id differ.
     */
    private void addWriterLink(final Story story) {
        try {
            Author writer = (Author) pickRandomItem(story.getWriters());
            loadStoryBlock(createRequestParams("author", String.valueOf(writer.getId())),
                    "Lisää käsikirjoittajalta " + writer.getName(),
                    "End of Story Screen - writer",
                    32,
                    binding, story);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.read_end_story, container, false);
        rootView = binding.getRoot();

        // Outside a ReaderActivity, or when there is no story, the inflated layout is returned
        // unbound and no listeners are set.
        if (getActivity() instanceof ReaderActivity) {
            final Story story = ((ReaderActivity) getActivity()).getStory();

            if (story != null) {
                binding.setVariable(21, story);
                binding.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ReaderActivity) getActivity()).finish();
                        // The activity is finished before the event is sent. The label comes from
                        // the story captured when the view was created.
                        AnalyticsTracker.instance.trackEventWithLabel("end of read", "close", story.getTitle());
                    }
                });
                binding.ratingBar.setRatingBarListener(new RatingBarListener() {
                    @Override
                    public void onRatingSelected(int rating) {
                        // A chosen rating goes straight to the story model, with null as the first
                        // argument.
                        story.onRatingChanged(null, rating, true);
                    }
                });

                StoriesBlock item = new StoriesBlock();
                item.setDisplayStoryNumberInTitle(false);
                StoriesContent content = new StoriesContent();
                // The related stories are tagged with this screen label before they become the
                // block's items.
                setParentNameForStories(story.getRelatedStories(), "End of Story Screen - read next-story");

                content.setItems(story.getRelatedStories());
                item.setTitle(container.getContext().getString(R.string.info_read_next));
                item.setContent(content);

                // A new Handler is stored in the inherited field before the blocks below are
                // requested.
                handler = new Handler();
                binding.setVariable(22, item);
                // Pending bindings are flushed, so the story and the read-next block reach the
                // views before the extra blocks start loading.
                binding.executePendingBindings();

                addThemeLink(story);
                addArtistLink(story);
                addWriterLink(story);
                addCharacterLink(story);

            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ids are the read-next block's id (22) and the four ids passed to loadStoryBlock, so
        // every block rebinds on resume.
        binding.notifyPropertyChanged(22);
        binding.notifyPropertyChanged(2);
        binding.notifyPropertyChanged(24);
        binding.notifyPropertyChanged(6);
        binding.notifyPropertyChanged(32);
    }

    @Override
    public Screen getScreen() {
        return Screen.STORY_READ;
    }

    public static EndOfStoryFragment newInstance() {
        return new EndOfStoryFragment();
    }
}
