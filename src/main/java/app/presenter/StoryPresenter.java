package app.presenter;

import android.view.View;

/**
 * Handler variable of fragment_story_info: receives clicks on the story image.
 */
public interface StoryPresenter {

    void onClick(View view);
}
