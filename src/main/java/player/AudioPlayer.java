/*
 * Holds at most one MediaPlayer, for mp3 files under filesDir. play releases any earlier player,
 * then builds and synchronously prepares a new one, and finally starts it. The completion and
 * error listeners receive this object so they can act on it. pause, stop and release all accept a
 * null mediaPlayer, and release always leaves it null.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import app.audio.PlaybackCompletionListener;
import app.audio.PlaybackErrorListener;
import kotlin.jvm.functions.Function0;

/**
 * Plays the app's downloaded mp3 files with a MediaPlayer. It is built before an activity has a
 * base context, so the constructor only keeps its arguments and the context is read on play.
 */
public final class AudioPlayer {
    public final Context context;
    /**
     * Null whenever nothing is loaded; AudioServiceTest reads it directly after a stop.
     */
    public MediaPlayer mediaPlayer;

    public AudioPlayer(Context context, int kind) {
        this.context = context;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    /**
     * Plays filesDir/directory/fileName.mp3 (filesDir/fileName.mp3 for a null directory);
     * onComplete runs when it ends.
     */
    public void play(String fileName, String directory, Function0 onComplete) {
        // The previous player is released first, so two files never play at once.
        release();
        File folder = directory == null ? context.getFilesDir() : new File(context.getFilesDir(), directory);
        MediaPlayer player = new MediaPlayer();
        try {
            // On this failure the new player has not been stored yet, so it must be released here;
            // release() would not reach it.
            player.setDataSource(new File(folder, fileName + ".mp3").getAbsolutePath());
        } catch (IOException e) {
            player.release();
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        player.setOnCompletionListener(new PlaybackCompletionListener(onComplete, this));
        player.setOnErrorListener(new PlaybackErrorListener(this));
        // Stored before prepare so that a failing prepare can be cleaned up through release().
        mediaPlayer = player;
        try {
            // prepare blocks the calling thread until the file is ready to play.
            player.prepare();
        } catch (IOException e) {
            release();
            throw new IllegalStateException(e.getMessage(), e);
        }
        player.start();
    }
}
