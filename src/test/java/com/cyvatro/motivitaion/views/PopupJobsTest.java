/*
 * Drives PopupActivity under Robolectric, building each popup from an intent with the same quote,
 * author, type and id extras the widget sends. One test checks that the fields and title are
 * filled and that golestan and khayyam popups hide the author. Another checks that bookmarking
 * adds and then removes a favorites row, with a matching icon and toast each time. The last checks
 * that play toggles the play and pause icons when a verse has audio, sends the user to
 * DownloadActivity when it has none, and does nothing of the kind for a hafez quote.
 */
package com.cyvatro.motivitaion.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatro.motivitaion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupJobsTest {
    /**
     * Text and author are derived from the id ("text 101", "author 101") so each assertion can
     * predict them; setup() runs create, start and resume, so views and click listeners exist
     * before the popup is returned.
     */
    private static PopupActivity popup(int id, String type) {
        Intent intent = new Intent().putExtra("EXTRA_QUOTE", "text " + id).putExtra("EXTRA_AUTHOR", "author " + id)
                .putExtra("EXTRA_TYPE", type).putExtra("EXTRA_ID", id);
        return Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
    }

    private static String text(PopupActivity popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    /**
     * Reads, through the Robolectric shadow, the resource id the view's current drawable was
     * created from, so an icon swap shows up as a different R.drawable value.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsQuoteTitleAndAuthorButNoAuthorForGolestanOrKhayyam() {
        PopupActivity hafez = popup(101, "hafez");
        assertEquals("text 101", text(hafez, R.id.txtQuote));
        assertEquals("author 101", text(hafez, R.id.txtAuthor));
        assertEquals(" غزل های حافظ", text(hafez, R.id.titleTextView));
        // These two popups are built only to check that the author view is GONE for those types.
        assertEquals(View.GONE, popup(201, "golestan").findViewById(R.id.txtAuthor).getVisibility());
        assertEquals(View.GONE, popup(301, "khayyam").findViewById(R.id.txtAuthor).getVisibility());
    }

    @Test
    public void bookmarkTogglesFavoriteIconAndToast() {
        PopupActivity popup = popup(102, "hafez");
        popup.imageViewBookMark.performClick();
        // The selection counts only rows with id 102, so one click must have inserted exactly one
        // row for this quote.
        assertEquals(1, DatabaseUtils.queryNumEntries(popup.favoritesDb.getReadableDatabase(), "favorites", "id = ?", new String[]{"102"}));
        assertEquals(R.drawable.ic_bookmark, icon(popup.imageViewBookMark));
        assertEquals("به مجموعه علاقه مندی ها افزوده شد.", MainJobsTest.toastText());
        popup.imageViewBookMark.performClick();
        // Counting the whole table shows that the second click left no favorites row at all.
        assertEquals(0, DatabaseUtils.queryNumEntries(popup.favoritesDb.getReadableDatabase(), "favorites"));
        assertEquals(R.drawable.ic_bookmark_border, icon(popup.imageViewBookMark));
        assertEquals("از مجموعه علاقه مندی ها حذف شد.", MainJobsTest.toastText());
    }

    @Test
    public void playTogglesIconsAndMissingVerseFileOpensDownloads() throws Exception {
        PopupActivity verse = popup(2, "verse");
        // Audio is registered only for verse 2; verse 3 below gets none, which sends it down the
        // missing-file path.
        MainJobsTest.registerMp3(verse, "quran", "2");
        verse.imageViewPlayPopUp.performClick();
        assertEquals(R.drawable.ic_pause, icon(verse.imageViewPlayPopUp));
        // Advancing the main looper's clock by two seconds lets the registered playback end, after
        // which the icon must be back to play.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(R.drawable.ic_play, icon(verse.imageViewPlayPopUp));

        PopupActivity missing = popup(3, "verse");
        missing.imageViewPlayPopUp.performClick();
        assertEquals("فایل صوت را از قسمت دانلود، دانلود نمایید", MainJobsTest.toastText());
        // Robolectric does not launch started activities; the intent recorded on the popup names
        // DownloadActivity.
        assertEquals(DownloadActivity.class.getName(), shadowOf(missing).getNextStartedActivity().getComponent().getClassName());
        PopupActivity hafez = popup(103, "hafez");
        hafez.imageViewPlayPopUp.performClick();
        // A null next activity shows the download redirect is not taken for a hafez quote.
        assertNull(shadowOf(hafez).getNextStartedActivity());
    }
}
