/*
 * Holds shared static playback state: the MediaItem song list, two lists of list models, the
 * current song index, paused and changed flags, and three Handler slots for progress, song-change
 * and play/pause messages.
 */
package com.drasazo.songs.music.downloader.Constants;

import android.os.Handler;

import com.drasazo.songs.music.downloader.MusicPlayer.MediaItem;
import com.drasazo.songs.music.downloader.ServiceApi.ListModel;
import com.drasazo.songs.music.downloader.ServiceApi.ListModelTracks;

import java.util.ArrayList;

public class PlayerConstants {

	public static ArrayList<MediaItem> SONGS_LIST = new ArrayList<MediaItem>();
	public static ArrayList<ListModel> CustomListViewValuesArr = new ArrayList<ListModel>();
	public static ArrayList<ListModelTracks> CustomListValuesSearchTracks = new ArrayList<ListModelTracks>();
	/**
	 * Indexes SONGS_LIST and starts at 0, which is out of range while the list is empty.
	 */
	public static int SONG_NUMBER = 0;

	/**
	 * Starts true, so playback counts as paused until this is set.
	 */
	public static boolean SONG_PAUSED = true;
	public static boolean SONG_CHANGED = false;

	/**
	 * These Handlers are null until assigned, so each must be set before a message is posted
	 * through it.
	 */
	public static Handler PROGRESSBAR_HANDLER;
	public static Handler SONG_CHANGE_HANDLER;
	public static Handler PLAY_PAUSE_HANDLER;
}
