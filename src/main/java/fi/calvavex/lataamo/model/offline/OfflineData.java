/*
 * Keeps download progress for issues and stories as percentages keyed by id, plus counts of
 * finished issues and pocketbooks. The two percent maps and the change LiveData are static, so
 * every instance reads and writes the same progress, while the two counters belong to each
 * instance. Adding an item stores 100, setDownloadPercent stores partial progress, and removal
 * deletes the entry. Issue changes also post the issue id so observers can refresh.
 */
package fi.calvavex.lataamo.model.offline;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;

public class OfflineData {
    private static ObservableMap<Integer, Integer> storyDownloadPercent = new ObservableArrayMap<>();
    private static ObservableMap<Integer, Integer> issueDownloadPercent = new ObservableArrayMap<>();
    /**
     * Receives the id of an issue whose percent was set or removed; postValue may be called off
     * the main thread, and observers may see only the latest id when several are posted in quick
     * succession.
     */
    private static MutableLiveData<Integer> issueDownloadPercentChangedLiveData = new MutableLiveData<>();

    private int pocketbooks = 0;
    private int issues = 0;

    public void addIssue(Issue issue) {
        issueDownloadPercent.put(issue.getId(), 100);
        // Publication 4 is counted as a pocketbook
        if (issue.getPublicationId() == 4) {
            pocketbooks++;
        } else {
            issues++;
        }
    }

    public void addStory(Story story) {
        storyDownloadPercent.put(story.getId(), 100);
    }

    public ObservableMap<Integer, Integer> getIssueDownloadPercent() {
        return issueDownloadPercent;
    }

    public LiveData<Integer> getIssueDownloadPercentChangedLiveData() {
        return issueDownloadPercentChangedLiveData;
    }

    public ObservableMap<Integer, Integer> getStoryDownloadPercent() {
        return storyDownloadPercent;
    }

    /**
     * Only a percent strictly between 0 and 100 counts as downloading; a missing entry, 0 or 100
     * does not.
     */
    public boolean isDownloading(Issue issue) {
        return issueDownloadPercent.get(issue.getId()) != null
                && issueDownloadPercent.get(issue.getId()) < 100
                && issueDownloadPercent.get(issue.getId()) > 0;
    }

    public boolean isDownloading(Story story) {
        return storyDownloadPercent.get(story.getId()) != null
                && storyDownloadPercent.get(story.getId()) < 100
                && storyDownloadPercent.get(story.getId()) > 0;
    }

    public int issueCount() {
        return issues;
    }

    public int pocketbookCount() {
        return pocketbooks;
    }

    /**
     * The pocketbook flag decides which counter drops. It is not checked against the issue's
     * publication. A counter drops only for an issue that was added (percent 100), not for a
     * queued or failed download.
     */
    public void removeIssue(int issue, boolean pocketbook) {
        Integer percent = issueDownloadPercent.remove(issue);
        if (percent != null && percent == 100) {
            if (pocketbook) {
                pocketbooks--;
            } else {
                issues--;
            }
        }
        // Posted even when no entry existed, so observers also hear of removals of ids that were
        // never tracked.
        issueDownloadPercentChangedLiveData.postValue(issue);
    }

    public void removeStory(int story) {
        storyDownloadPercent.remove(story);
    }

    public void setDownloadPercent(Issue issue, int percent) {
        issueDownloadPercent.put(issue.getId(), percent);
        issueDownloadPercentChangedLiveData.postValue(issue.getId());
    }

    public void setDownloadPercent(Story story, int percent) {
        storyDownloadPercent.put(story.getId(), percent);
    }

    public void setIssueDownloadPercent(ObservableMap<Integer, Integer> issueDownloadPercent) {
        // Replaces the map that all instances share; the issue and pocketbook counters are not
        // recomputed from the new map.
        OfflineData.issueDownloadPercent = issueDownloadPercent;
    }

    public int storyCount() {
        // Counts every story entry, including stories still downloading, since progress and
        // finished stories share one map.
        return storyDownloadPercent.size();
    }
}
