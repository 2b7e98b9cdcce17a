package com.drasazo.songs.music.downloader.MusicPlayer;

/**
 * Element type of PlayerConstants.SONGS_LIST; nothing reads an item's members.
 */
public class MediaItem {
}
