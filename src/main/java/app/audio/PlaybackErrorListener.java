/*
 * Logs a MediaPlayer error with its what and extra codes, then releases the player kept in the
 * AudioPlayer holder and clears the reference.
 */
package app.audio;

import android.media.MediaPlayer;
import android.util.Log;

import player.AudioPlayer;

/**
 * مدیریت خطاهای پخش صوت.
 */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer playerHolder;

    public PlaybackErrorListener(AudioPlayer playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        String errorMessage = "خطا در پخش فایل صوتی. what: " + what + ", extra: " + extra;
        Log.e("AudioPlayer", errorMessage);

        AudioPlayer playerHolderInstance = playerHolder;
        MediaPlayer mediaPlayer = (MediaPlayer) playerHolderInstance.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        playerHolderInstance.mediaPlayer = null;
        // Returning false leaves the error unhandled, so MediaPlayer then calls its completion
        // listener if one is set; a PlaybackCompletionListener on the same holder finds the field
        // null, skips the release and still runs its callback.
        return false;
    }
}
