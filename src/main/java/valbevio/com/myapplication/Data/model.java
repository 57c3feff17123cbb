/*
 * Plain holder for one list row's title, video url and image url, set and read through the
 * accessors. Nothing is checked, so any field may be null. The iscurrentclick flag travels with
 * the row and starts false.
 */
package valbevio.com.myapplication.Data;

/**
 * One video of the list: its title, its video url and its thumbnail url.
 */
public class model {
    String title;
    String url;
    String image_url;
    boolean iscurrentclick;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isIscurrentclick() {
        return iscurrentclick;
    }

    public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
    }
}
