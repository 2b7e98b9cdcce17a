package com.drasazo.songs.music.downloader.Model;

/**
 * One downloaded song: the title and subtitle shown in its row, and the path of its file.
 */
public class SongsList {

    /**
     * LocalSongs stores the file size in subTitle and the absolute file path in path; path becomes
     * the player's "song" extra.
     */
    private final String title;
    private final String subTitle;
    private final String path;

    public SongsList(String title, String subTitle, String path) {
        this.title = title;
        this.subTitle = subTitle;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPath() {
        return path;
    }
}
