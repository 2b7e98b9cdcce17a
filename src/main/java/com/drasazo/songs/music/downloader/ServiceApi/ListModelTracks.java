package com.drasazo.songs.music.downloader.ServiceApi;

/**
 * One search result: the song's title, its id on the service, its artist and its cover URL.
 */
public class ListModelTracks {

    /**
     * Every field starts empty, so a result with no artist or cover gives an empty text rather
     * than null.
     */
    private String title = "";
    private String songsids = "";
    private String author = "";
    private String image = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSongsids(String songsids) {
        this.songsids = songsids;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
