/*
 * Runs the app's screens under Robolectric and checks what each one does. The cases are splash
 * routing by the first-run flag, the intro video's countdown and exits, the favorites list with
 * its row bookmark, share and scroll button, the custom-quote add, list and delete flow, and the
 * widget history with its confirm-before-delete dialog. Tests seed and count rows through a
 * BookmarkStore opened on the same application, so they see the favorites, customquote and logs
 * tables the screens use. The helpers open a screen and drain the main looper, find a list row by
 * position, read text or an icon's resource id, and unpack a share chooser. toastText and open are
 * also used by ScreensRulesTest.
 */
package com.cyvatro.motivitaion.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.cyvatro.motivitaion.R;

import db.BookmarkStore;
import models.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened on the Robolectric application, so rows inserted here appear in the screens and rows
     * the screens write are counted here.
     */
    private final BookmarkStore store = new BookmarkStore(app);

    /**
     * Takes child 1 of the latest toast's custom view as its message TextView; the cast fails, or
     * getLatestToast gives null and the call fails, if no toast with that layout was shown.
     */
    static String toastText() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString();
    }

    /**
     * setup() runs create, start and resume; idle() then runs whatever the screen posted to the
     * main looper during startup, so its lists are filled before the test looks.
     */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(store.getReadableDatabase(), table);
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewByPosition gives null for a position that is not laid out, so only rows
        // currently on screen can be read.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Each favorite has type hafez and text and author derived from the id, so list rows can be
     * checked against "text <id>" and "author <id>".
     */
    private void favorite(int id) {
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("text", "text " + id);
        row.put("author", "author " + id);
        row.put("type", "hafez");
        store.getWritableDatabase().insert("favorites", null, row);
    }

    /**
     * The shared text is expected inside an ACTION_SEND intent that is wrapped in an
     * ACTION_CHOOSER, so both levels are checked.
     */
    private static void assertShared(Intent chooser, String text) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void splashOpensIntroOnFirstRunAndMainAfterIt() {
        SplashActivity first = open(SplashActivity.class);
        // 2900 ms is not enough for the splash to move on; the further 100 ms reaches 3000 ms,
        // which is when it starts the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(first).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(EducationActivity.class.getName(), startedClass(first));
        assertTrue(first.isFinishing());

        // commit() writes synchronously, so the next splash already reads isFirst as false and
        // goes to MainActivity.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("isFirst", false).commit();
        SplashActivity later = open(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), startedClass(later));
    }

    @Test
    public void introCountsDownAndItsEndOrCloseOpensMain() throws Exception {
        EducationActivity intro = open(EducationActivity.class);
        ShadowVideoView video = Shadow.extract(intro.videoView);
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.intro, video.getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        // ShadowMediaPlayer needs media info registered for the "intro" source before prepare().
        // The duration is 125400 ms, with no preparation delay. 125400 ms is 125.4 s, which shows
        // as 02:05 with the fraction dropped; sixty idle seconds later the timer reads 01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("intro"), new ShadowMediaPlayer.MediaInfo(125400, 0));
        player.setDataSource("intro");
        player.prepare();
        // The prepared listener is fired by hand with this prepared player, which gives the screen
        // a duration to count down from.
        video.getOnPreparedListener().onPrepared(player);
        shadowOf(getMainLooper()).idle();
        assertEquals("02:05", intro.timerText.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("01:05", intro.timerText.getText().toString());

        video.getOnCompletionListener().onCompletion(player);
        assertEquals(MainActivity.class.getName(), startedClass(intro));
        // Reading isFirst with a default of true and getting false proves that completion stored
        // false.
        assertFalse(app.getSharedPreferences("MyPrefs", 0).getBoolean("isFirst", true));

        // A fresh intro checks the close button's path to MainActivity separately from the
        // completion path.
        EducationActivity again = open(EducationActivity.class);
        again.imageViewClose.performClick();
        assertEquals(MainActivity.class.getName(), startedClass(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void rowBookmarkTogglesFavoriteAndIcon() {
        favorite(101);
        // Favorite 101 is the only seeded row, so position 0 holds it.
        ImageView mark = row(open(FavoritesActivity.class), 0).findViewById(R.id.quoteBookMark);
        assertEquals(R.drawable.ic_bookmark, icon(mark));
        mark.performClick();
        assertFalse(store.isBookmarked(101));
        assertEquals(R.drawable.ic_bookmark_border, icon(mark));
        assertEquals("از مجموعه علاقه مندی ها حذف شد.", toastText());
        mark.performClick();
        assertTrue(store.isBookmarked(101));
        assertEquals(R.drawable.ic_bookmark, icon(mark));
        assertEquals("به مجموعه علاقه مندی ها افزوده شد.", toastText());
    }

    @Test
    public void favoritesListAndScrollToLastFromFourItems() {
        for (int id = 1; id <= 3; id++) favorite(id);
        // Three favorites keep the scroll button hidden and twelve show it; the test name puts the
        // threshold at four items.
        assertEquals(View.GONE, open(FavoritesActivity.class).findViewById(R.id.fabScroll).getVisibility());
        for (int id = 4; id <= 12; id++) favorite(id);
        FavoritesActivity screen = open(FavoritesActivity.class);
        assertEquals("text 1", text(row(screen, 0), R.id.txtQuote));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // With twelve rows, not all of them fit on screen. Five idle seconds after the click let
        // the smooth scroll finish at index 11, the last of twelve.
        assertTrue(layout.findLastVisibleItemPosition() < 11);
        View fab = screen.findViewById(R.id.fabScroll);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(11, layout.findLastVisibleItemPosition());
    }

    @Test
    public void shareFromRowAndWidgetOpensChooserWithTextAndAuthor() {
        favorite(101);
        FavoritesActivity screen = open(FavoritesActivity.class);
        row(screen, 0).findViewById(R.id.quoteShare).performClick();
        // The row share sends the text, then a blank line, then the author.
        assertShared(shadowOf(screen).getNextStartedActivity(), "text 101\n\nauthor 101");

        // The Java literal "one\\ntwo" holds a backslash followed by n, not a newline; the handler
        // must turn it into a real line break before sharing.
        Intent fromWidget = new Intent(app, ShareHandlerActivity.class)
                .putExtra("QUOTE_MODEL", new Quote(5, "one\\ntwo", "Hafez", "hafez"));
        // create() is enough, because the handler starts the share and finishes itself during
        // creation.
        ShareHandlerActivity handler = Robolectric.buildActivity(ShareHandlerActivity.class, fromWidget).create().get();
        assertShared(shadowOf(handler).getNextStartedActivity(), "one\ntwo\n\nHafez");
        assertTrue(handler.isFinishing());
    }

    @Test
    public void customQuoteIsAddedListedAndDeleted() {
        CustomQuoteActivity list = open(CustomQuoteActivity.class);
        list.findViewById(R.id.imageViewAdd).performClick();
        // The click only records the start of AddQuoteActivity, so the test opens that screen
        // itself.
        assertEquals(AddQuoteActivity.class.getName(), startedClass(list));
        AddQuoteActivity add = open(AddQuoteActivity.class);
        ((EditText) add.findViewById(R.id.edtQuote)).setText("My quote");
        ((EditText) add.findViewById(R.id.edtAuthor)).setText("Me");
        add.findViewById(R.id.addQuote).performClick();
        assertEquals(1, rows("customquote"));

        // The list is reopened so that it loads the row just added.
        list = open(CustomQuoteActivity.class);
        View row = row(list, 0);
        assertEquals("My quote", text(row, R.id.tv_source));
        assertEquals("Me", text(row, R.id.tv_destination));
        // Custom quotes have no time, so tv_time is hidden on their rows.
        assertEquals(View.GONE, row.findViewById(R.id.tv_time).getVisibility());
        row.findViewById(R.id.customDelete).performClick();
        assertEquals(0, rows("customquote"));
        // An item count of 0 shows the row left the adapter as well as the table.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void widgetHistoryShowsJalaliTimeAndDeleteAsksFirst() {
        ContentValues log = new ContentValues();
        log.put("text", "a quote");
        log.put("type", "khayyam");
        log.put("author", "Khayyam");
        // The timestamp uses the yyyy-MM-dd HH:mm:ss form; 2024-03-20 is 1 Farvardin 1403, so the
        // row shows 1403/01/01 with the same clock time.
        log.put("timestamp", "2024-03-20 10:15:00");
        store.getWritableDatabase().insert("logs", null, log);
        ActivityController<LogActivity> screen = Robolectric.buildActivity(LogActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        View row = row(screen.get(), 0);
        assertEquals("رباعیات خیام", text(row, R.id.titleTextView));
        assertEquals("1403/01/01 10:15:00", text(row, R.id.tv_time));

        screen.get().findViewById(R.id.imageViewDelete).performClick();
        // Cancelling leaves the log row in place; only the positive button deletes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, rows("logs"));
        screen.get().findViewById(R.id.imageViewDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion's effects are posted to the main looper, so they are drained before the
        // table and adapter are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, rows("logs"));
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
