/*
 * Pairs a display title with a flag saying whether that option is enabled.
 */
package fi.calvavex.lataamo.model;

public class TitleListOption {
    public String title;
    public boolean isEnabled;

    public TitleListOption(String title, boolean isEnabled) {
        this.title = title;
        this.isEnabled = isEnabled;
    }
}
