package fi.calvavex.lataamo.model;

/**
 * Body of a feedback message: the group it is filed under, its title and its text.
 */
public class Feedback {
    private String group;

    private String title;

    private String content;

    public void setGroup (String group)
    {
        this.group = group;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public void setContent (String content)
    {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ClassPojo [group = " + group + ", title = " + title + ", content = " + content + "]";
    }
}
