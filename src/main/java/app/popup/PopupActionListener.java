/*
 * Handles clicks on the quote popup's buttons, with the action code fixed at construction picking
 * the behaviour. Action 0 toggles the current quote's row in the favorites table of BookmarkStore
 * and swaps the bookmark icon; action 1 speaks English words through TtsSpeaker or plays and
 * pauses a downloaded mp3 for the quote's type; other codes hand the quote to the share helper.
 * Every branch reads its state from PopupActivity fields (quoteId, quoteText, authorName,
 * quoteType, favoritesDb, ttsHelper, audioPlayer and the icon views), so those must be set before
 * a click or the Intrinsics checks throw. Starting playback also registers a PlaybackIconResetTask
 * so the play icon can be restored later.
 */
package app.popup;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.DownloadActivity;
import com.cyvatro.motivitaion.views.PopupActivity;

import androidx.emoji2.text.ToastUtils;
import app.actions.PrefKeys;
import app.audio.TtsSpeaker;
import kotlin.jvm.internal.Intrinsics;
import models.Quote;
import player.AudioPlayer;
import db.BookmarkStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PopupActionListener implements View.OnClickListener {
    /**
     * The listener keeps no state of its own; each click reads and writes this activity's fields.
     */
    public final PopupActivity activity;
    // 0 toggles the bookmark, 1 plays the quote's audio, anything else passes the quote on
    public final int action;

    public PopupActionListener(PopupActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        final PopupActivity activity = this.activity;
        switch (i) {
            case 0:
                // isBookmarked on quoteId decides between delete and insert, so a second click on
                // the same quote undoes the first.
                BookmarkStore bookmarkStore = activity.favoritesDb;
                // imageView stays null unless the bookmark view field is set; when it is not, the
                // throw below ends the method before setImageResource is reached.
                ImageView imageView = null;
                if (bookmarkStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favoritesDb");
                    bookmarkStore = null;
                }
                if (bookmarkStore.isBookmarked(activity.quoteId)) {
                    BookmarkStore bookmarkStore2 = activity.favoritesDb;
                    if (bookmarkStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("favoritesDb");
                        bookmarkStore2 = null;
                    }
                    int i3 = activity.quoteId;
                    // Rows are matched by the id column with quoteId written into the where
                    // clause, e.g. quoteId 42 gives "id = 42"; the delete's row count is not
                    // checked.
                    bookmarkStore2.getWritableDatabase().delete("favorites", "id = " + i3, null);
                    ImageView imageView2 = activity.imageViewBookMark;
                    if (imageView2 != null) {
                        imageView = imageView2;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imageViewBookMark");
                    }
                    // The border icon marks the unbookmarked state, and the early return skips the
                    // insert path.
                    imageView.setImageResource(R.drawable.ic_bookmark_border);
                    ToastUtils.showToast(new Toast(activity),
                            "\u0627\u0632 \u0645\u062c\u0645\u0648\u0639\u0647 \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062d\u0630\u0641 \u0634\u062f.",
                            activity, "warning");
                    return;
                }
                // Not bookmarked yet: the toast tagged "done" is shown first, then the row is
                // written and the filled icon set.
                ToastUtils.showToast(new Toast(activity),
                        "\u0628\u0647 \u0645\u062c\u0645\u0648\u0639\u0647 \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0627\u0641\u0632\u0648\u062f\u0647 \u0634\u062f.",
                        activity, "done");
                // The quote text, author and type all go into the row, so each must have been
                // assigned on the activity.
                int i4 = activity.quoteId;
                String str = activity.quoteText;
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quote");
                    str = null;
                }
                String str2 = activity.authorName;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("author");
                    str2 = null;
                }
                String str3 = activity.quoteType;
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    str3 = null;
                }
                BookmarkStore bookmarkStore3 = activity.favoritesDb;
                if (bookmarkStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favoritesDb");
                    bookmarkStore3 = null;
                }
                // The id column holds quoteId, the same column the delete branch matches on.
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", Integer.valueOf(i4));
                contentValues.put("text", str);
                contentValues.put("author", str2);
                contentValues.put("type", str3);
                // Local time with a 24-hour HH field, e.g. 2:05:09 PM gives a time part of
                // 14:05:09; a new formatter is built on every click.
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                // Throws if format returned null; otherwise a no-op.
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                contentValues.put("timestamp", format);
                // The row id returned by insert is not checked; the icon change below follows
                // either way.
                bookmarkStore3.getWritableDatabase().insert("favorites", null, contentValues);
                ImageView imageView3 = activity.imageViewBookMark;
                if (imageView3 != null) {
                    imageView = imageView3;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageViewBookMark");
                }
                imageView.setImageResource(R.drawable.ic_bookmark);
                return;
            // Play dispatch on quoteType: "englishword" goes to text-to-speech, "verse", "hafez",
            // "golestan" and "khayyam" map to mp3 files in folders under getFilesDir(), and any
            // other type does nothing.
            case 1:
                String str4 = activity.quoteType;
                AudioPlayer audioPlayer = activity.audioPlayer;
                if (str4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    str4 = null;
                }
                // The comparison is exact and case-sensitive, so a type such as "Verse" falls
                // through to the silent final else.
                if (str4.equals("englishword")) {
                    TtsSpeaker ttsSpeaker = activity.ttsHelper;
                    if (ttsSpeaker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ttsHelper");
                        ttsSpeaker = null;
                    }
                    String str5 = activity.quoteText;
                    if (str5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("quote");
                        str5 = null;
                    }
                    // The speech path never changes the play icon and registers no reset callback.
                    ttsSpeaker.speak(str5);
                    return;
                } else if (str4.equals("verse")) {
                    // Verse audio lives in the "quran" folder under the bare id, e.g. quoteId 12
                    // maps to filesDir/quran/12.mp3.
                    String fileName = String.valueOf(activity.quoteId);
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    File audioFile = new File(new File(activity.getFilesDir(), "quran"), fileName.concat(".mp3"));
                    // The button toggles only when the file exists; isPlaying then picks pause
                    // with the play icon or play with the pause icon.
                    if (audioFile.exists()) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pause();
                            ImageView imageView4 = activity.imageViewPlayPopUp;
                            if (imageView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                                imageView4 = null;
                            }
                            imageView4.setImageResource(R.drawable.ic_play);
                            return;
                        }
                        // play gets the same id string and folder used for the existence check,
                        // plus variant 0 of the reset task.
                        audioPlayer.play(String.valueOf(activity.quoteId), "quran", new PlaybackIconResetTask(activity, 0));
                        ImageView imageView5 = activity.imageViewPlayPopUp;
                        if (imageView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                            imageView5 = null;
                        }
                        imageView5.setImageResource(R.drawable.ic_pause);
                        return;
                    }
                    // With the verse file missing, an info toast is shown and DownloadActivity is
                    // opened; the hafez, golestan and khayyam branches show the same toast but
                    // stay on the popup.
                    ToastUtils.showToast(new Toast(activity),
                            "\u0641\u0627\u06cc\u0644 \u0635\u0648\u062a \u0631\u0627 \u0627\u0632 \u0642\u0633\u0645\u062a \u062f\u0627\u0646\u0644\u0648\u062f\u060c \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f",
                            activity, "info");
                    activity.startActivity(new Intent(activity, DownloadActivity.class));
                    return;
                } else if (str4.equals("hafez")) {
                    // Hafez files carry a prefix, e.g. quoteId 7 maps to
                    // filesDir/hafez/hafez7.mp3.
                    String fileName = "hafez" + activity.quoteId;
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    File audioFile = new File(new File(activity.getFilesDir(), "hafez"), fileName.concat(".mp3"));
                    if (audioFile.exists()) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pause();
                            ImageView imageView6 = activity.imageViewPlayPopUp;
                            if (imageView6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                                imageView6 = null;
                            }
                            imageView6.setImageResource(R.drawable.ic_play);
                            return;
                        }
                        // The name passed to play is built with PrefKeys.concat instead of the
                        // local fileName, so the two must give the same string for the file
                        // checked to be the file played.
                        audioPlayer.play(PrefKeys.concat("hafez", activity.quoteId), "hafez", new PlaybackIconResetTask(activity, 1));
                        ImageView imageView7 = activity.imageViewPlayPopUp;
                        if (imageView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                            imageView7 = null;
                        }
                        imageView7.setImageResource(R.drawable.ic_pause);
                        return;
                    }
                    ToastUtils.showToast(new Toast(activity),
                            "\u0641\u0627\u06cc\u0644 \u0635\u0648\u062a \u0631\u0627 \u0627\u0632 \u0642\u0633\u0645\u062a \u062f\u0627\u0646\u0644\u0648\u062f\u060c \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f",
                            activity, "info");
                    return;
                } else if (str4.equals("golestan")) {
                    // Golestan audio uses the bare id, e.g. quoteId 5 maps to
                    // filesDir/golestan/5.mp3.
                    String fileName = String.valueOf(activity.quoteId);
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    File audioFile = new File(new File(activity.getFilesDir(), "golestan"), fileName.concat(".mp3"));
                    if (audioFile.exists()) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pause();
                            ImageView imageView8 = activity.imageViewPlayPopUp;
                            if (imageView8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                                imageView8 = null;
                            }
                            imageView8.setImageResource(R.drawable.ic_play);
                            return;
                        }
                        // Variant 2 marks a golestan callback; the reset it performs is the same
                        // as for the other variants.
                        audioPlayer.play(String.valueOf(activity.quoteId), "golestan", new PlaybackIconResetTask(activity, 2));
                        ImageView imageView9 = activity.imageViewPlayPopUp;
                        if (imageView9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                            imageView9 = null;
                        }
                        imageView9.setImageResource(R.drawable.ic_pause);
                        return;
                    }
                    ToastUtils.showToast(new Toast(activity),
                            "\u0641\u0627\u06cc\u0644 \u0635\u0648\u062a \u0631\u0627 \u0627\u0632 \u0642\u0633\u0645\u062a \u062f\u0627\u0646\u0644\u0648\u062f\u060c \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f",
                            activity, "info");
                    return;
                } else if (str4.equals("khayyam")) {
                    // Khayyam audio also uses the bare id, under the "khayyam" folder.
                    String fileName = String.valueOf(activity.quoteId);
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    File audioFile = new File(new File(activity.getFilesDir(), "khayyam"), fileName.concat(".mp3"));
                    if (audioFile.exists()) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pause();
                            ImageView imageView10 = activity.imageViewPlayPopUp;
                            if (imageView10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                                imageView10 = null;
                            }
                            imageView10.setImageResource(R.drawable.ic_play);
                            return;
                        }
                        // Variant 3 reaches the default case of PlaybackIconResetTask.invoke.
                        audioPlayer.play(String.valueOf(activity.quoteId), "khayyam", new PlaybackIconResetTask(activity, 3));
                        ImageView imageView11 = activity.imageViewPlayPopUp;
                        if (imageView11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                            imageView11 = null;
                        }
                        imageView11.setImageResource(R.drawable.ic_pause);
                        return;
                    }
                    ToastUtils.showToast(new Toast(activity),
                            "\u0641\u0627\u06cc\u0644 \u0635\u0648\u062a \u0631\u0627 \u0627\u0632 \u0642\u0633\u0645\u062a \u062f\u0627\u0646\u0644\u0648\u062f\u060c \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f",
                            activity, "info");
                    return;
                } else {
                    // Unknown types return with no toast and no icon change.
                    return;
                }
            default:
                // Any action code other than 0 or 1 lands here and passes a new Quote, built from
                // the current fields, to ToastUtils.shareQuote.
                int i7 = activity.quoteId;
                String str6 = activity.quoteText;
                if (str6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quote");
                    str6 = null;
                }
                String str7 = activity.authorName;
                if (str7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("author");
                    str7 = null;
                }
                String str8 = activity.quoteType;
                if (str8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    str8 = null;
                }
                // A fresh Quote is built on each click, so it reflects the fields' current values
                // rather than those at construction.
                ToastUtils.shareQuote(new Quote(i7, str6, str7, str8), activity);
                return;
        }
    }
}
