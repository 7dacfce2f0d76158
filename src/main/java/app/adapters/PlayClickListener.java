/*
 * Plays or speaks a quote's audio when its row play button is tapped, choosing the source by the
 * quote's type. An "englishword" quote is read aloud by the adapter's TtsSpeaker. For "verse",
 * "hafez", "golestan" and "khayyam" quotes, it looks for an mp3 under a folder of the app's files
 * directory. If the file is found, it toggles the row's AudioPlayer between pause and play and
 * swaps the button icon to match. If not, it shows a toast and opens DownloadActivity. Any other
 * type does nothing.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.emoji2.text.ToastUtils;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.DownloadActivity;

import models.Quote;

import base.AppContext;

import app.actions.PrefKeys;

import player.AudioPlayer;

import app.audio.TtsSpeaker;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PlayClickListener implements View.OnClickListener {
    public final QuoteAdapter adapter;

    public final Quote quote;
    public final AudioPlayer player;
    public final QuoteViewHolder2 holder;


    public PlayClickListener(QuoteAdapter adapter, Quote quote, AudioPlayer player, QuoteViewHolder2 holder) {
        this.adapter = adapter;
        this.quote = quote;
        this.player = player;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // This icon is toggled here and reset by PlaybackCallback, so both must refer to the same
        // holder.
        ImageView playButton = (ImageView) ((QuoteViewHolder2) this.holder).playButton;
        QuoteAdapter adapter = this.adapter;
        AppContext context = ((QuoteAdapter) adapter).context;
        // The intent is built on every click but started only when the needed audio file is
        // missing.
        Intent intent = new Intent(context, DownloadActivity.class);
        Quote quote = this.quote;

        String type = ((Quote) quote).type;
        int quoteId = quote.id;
        // Intrinsics.areEqual is null-safe, so a null type matches no branch and the click is
        // ignored.
        if (Intrinsics.areEqual(type, "englishword")) {
            TtsSpeaker speaker = adapter.speaker;
            String tts = ((Quote) quote).text;
            // Text-to-speech needs no downloaded file, so this branch has no existence check and
            // no icon change.
            speaker.speak(tts);

        } else if (Intrinsics.areEqual(type, "verse")) {
            // ayah mp3

            String fileName = String.valueOf(quoteId);
            // The flag starts true and is cleared only when the file is absent, so play is tried
            // only for an existing file.
            boolean exists = true;
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(context, "context");
            String mp3FileName = fileName + ".mp3";
            // Files are looked up by bare id, so id 12 is checked as files/quran/12.mp3.
            File file = new File(context.getFilesDir(), "quran");
            File file1 = new File(file, mp3FileName);
            if (!file1.exists()) {
                exists = false;
            }
            if (exists) {
                // Comparing with true through areEqual means a null result counts as not playing,
                // so the click starts playback.
                if (Intrinsics.areEqual(this.player.isPlaying(), true)) {
                    this.player.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                } else {
                    // The player gets the id and folder name rather than the File. The callback
                    // puts the play icon back when the player invokes it.
                    this.player.play(String.valueOf(quoteId), "quran", new PlaybackCallback(this.holder, 0));
                    playButton.setImageResource(R.drawable.ic_pause);

                }
            } else {
                // The toast is shown first, then the download screen opens from the adapter's
                // context.
                ToastUtils.showToast(new Toast(context), "فایل صوت را از قسمت دانلود، دانلود نمایید", context, "info");
                context.startActivity(intent);
            }

        } else if (Intrinsics.areEqual(type, "hafez")) {
            // voice hafez

            String str = "hafez" + quoteId;
            Intrinsics.checkNotNullParameter(str, "fileName");
            Intrinsics.checkNotNullParameter(context, "context");
            // Hafez files carry a prefix, so id 7 is looked up as files/hafez/hafez7.mp3. Playback
            // is given PrefKeys.concat("hafez", id) instead of this name.
            String mp3FileName = str + ".mp3";
            File file = new File(context.getFilesDir(), "hafez");
            File file1 = new File(file, mp3FileName);

            if (file1.exists()) {
                if (Intrinsics.areEqual(this.player.isPlaying(), true)) {
                    this.player.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                } else {
                    // This branch passes callback kind 1; verse uses 0, golestan 2 and khayyam 3.
                    this.player.play(PrefKeys.concat("hafez", quoteId), "hafez", new PlaybackCallback(this.holder, 1));
                    playButton.setImageResource(R.drawable.ic_pause);

                }
            } else {

                ToastUtils.showToast(new Toast(context), "فایل صوت را از قسمت دانلود، دانلود نمایید", context, "info");
                context.startActivity(intent);
            }

        } else if (Intrinsics.areEqual(type, "golestan")) {
            // voice golestan

            String str = String.valueOf(quoteId);
            Intrinsics.checkNotNullParameter(str, "fileName");
            Intrinsics.checkNotNullParameter(context, "context");
            String mp3FileName = str + ".mp3";
            File file = new File(context.getFilesDir(), "golestan");
            File file1 = new File(file, mp3FileName);
            // Golestan files use the bare id, like verses, so id 5 is checked as
            // files/golestan/5.mp3.
            if (file1.exists()) {
                if (Intrinsics.areEqual(this.player.isPlaying(), true)) {
                    this.player.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                } else {
                    // The same id string used for the existence check is passed to the player.
                    this.player.play(String.valueOf(quoteId), "golestan", new PlaybackCallback(this.holder, 2));
                    playButton.setImageResource(R.drawable.ic_pause);

                }
            } else {
                ToastUtils.showToast(new Toast(context), "فایل صوت را از قسمت دانلود، دانلود نمایید", context, "info");
                context.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(type, "khayyam")) {
            // voice khayyam

            String str = String.valueOf(quoteId);
            Intrinsics.checkNotNullParameter(str, "fileName");
            Intrinsics.checkNotNullParameter(context, "context");
            String mp3FileName = str + ".mp3";
            File file = new File(context.getFilesDir(), "khayyam");
            File file1 = new File(file, mp3FileName);
            // Khayyam files also use the bare id; the logic below is the same as the golestan
            // branch.
            if (file1.exists()) {
                if (Intrinsics.areEqual(this.player.isPlaying(), true)) {
                    this.player.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                } else {
                    this.player.play(String.valueOf(quoteId), "khayyam", new PlaybackCallback(this.holder, 3));
                    playButton.setImageResource(R.drawable.ic_pause);

                }
            } else {
                // A missing file here leads to the same toast-and-download path as the other audio
                // types.
                ToastUtils.showToast(new Toast(context), "فایل صوت را از قسمت دانلود، دانلود نمایید", context, "info");
                context.startActivity(intent);
            }

        }
    }
}
