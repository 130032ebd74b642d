/*
 * Holds the href and status strings of a feedback response, with plain getters and setters.
 * toString prints both fields.
 */
package fi.calvavex.lataamo.model;

public class FeedbackResponce {
    private String href;

    private String status;

    public String getHref ()
    {
        return href;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setHref (String href)
    {
        this.href = href;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ClassPojo [href = " + href + ", status = " + status + "]";
    }
}
