/*
 * Frees the audio player once playback finishes: runs the supplied callback, then releases the
 * MediaPlayer stored in the AudioPlayer holder and clears that reference.
 */
package app.audio;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;
import player.AudioPlayer;

/**
 * پایان پخش صوت و آزادسازی منابع.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function0 callback;
    public final AudioPlayer playerHolder;

    public PlaybackCompletionListener(Function0 callback, AudioPlayer playerHolder) {
        this.callback = callback;
        this.playerHolder = playerHolder;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // The callback runs before the release, while the holder still references the player.
        callback.invoke();
        AudioPlayer playerHolderInstance = playerHolder;
        // Releases the holder's player, not the argument passed in; a null field is skipped.
        MediaPlayer mediaPlayer = (MediaPlayer) playerHolderInstance.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        playerHolderInstance.mediaPlayer = null;
    }
}
