/*
 * A plain bean pairing a title with the text shown beside it in a list row. Both fields start as
 * null until set.
 */
package item;

/**
 * A title and its shown value (params) in a plain list.
 */
public class ListItem {
    private String title;
    private String params;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
