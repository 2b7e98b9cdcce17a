package com.drasazo.songs.music.downloader.ServiceApi;

/**
 * One row of the more apps list: the store id, the app name and its icon URL.
 */
public class ListModel {

    /**
     * Empty until set, so the getters give null only after a setter was passed null.
     */
    private String url = "";
    private String title = "";
    private String image = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
