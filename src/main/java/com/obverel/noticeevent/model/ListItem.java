/*
 * One row of the shared choice dialog, holding a display title, an attached value and a checked
 * flag. The Wi-Fi list sets only titles, while the app list sets both title and value.
 */
package com.obverel.noticeevent.model;

public class ListItem {
    private String title;
    private String value;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
