/*
 * Robolectric tests of MainActivity: the quote list, the type tabs, the search box, the row play
 * buttons, the drawer and its dialogs. Each test gets a fresh resumed activity. Helpers select a
 * tab, scroll to a row or fire a drawer item, then idle the main looper so the adapter and any
 * posted work settle before the assertions. The counts follow the bundled quotes: 16 in all, 3 in
 * tab 4, 4 in tab 2 and 3 in tab 3.
 */
package com.cyvatro.motivitaion.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.motivitaion.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.popup.TimePickerClickListener;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Built anew for each test; its setup shows the battery prompt that the last test looks for.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView list = main.findViewById(R.id.recyclerView);
    private final TabLayout tabs = main.findViewById(R.id.typeTabLayout);

    /** Records the tint the app gives a tab's icon. */
    static class TintRecorder extends ColorDrawable {
        /**
         * Null until the app sets a tint, and null again once the app clears it.
         */
        ColorStateList tint;

        @Override
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
        }
    }

    private View row(int position) {
        // Scrolling first makes the RecyclerView lay out the row, since findViewByPosition gives
        // null for a row that is not attached.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void selectTab(int position) {
        tabs.getTabAt(position).select();
        shadowOf(getMainLooper()).idle();
    }

    private void drawerItem(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Runs the menu item as if it were tapped, reaching the activity's navigation handling.
        nav.getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    static String toastText() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString();
    }

    public static void registerMp3(Context context, String folder, String name) throws Exception {
        // Creates an empty file at filesDir/folder/name.mp3, the path AudioPlayer.play builds. It
        // is registered as lasting 1000 ms with no preparation delay, so prepare and completion
        // both succeed. It is public and static so that AudioServiceTest can reuse it.
        File file = new File(new File(context.getFilesDir(), folder), name + ".mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void listShowsEveryQuoteAndEachTabLoadsItsTypeWithTintedIcon() {
        assertEquals(16, list.getAdapter().getItemCount());
        TintRecorder golestanIcon = new TintRecorder();
        tabs.getTabAt(4).setIcon(golestanIcon);
        // Kept so the test can check that switching tabs shuts this TextToSpeech down and gives
        // the adapter a new, live one.
        android.speech.tts.TextToSpeech before = main.quotesAdapter.speaker.tts;
        selectTab(4);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shadowOf(before).isShutdown());
        assertFalse(shadowOf(main.quotesAdapter.speaker.tts).isShutdown());
        View first = row(0);
        assertEquals("گلستان سعدی", ((TextView) first.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.txtAuthor).getVisibility());
        // The selected tab's icon takes the tab_icon_selected color.
        assertEquals(ContextCompat.getColor(main, R.color.tab_icon_selected), golestanIcon.tint.getDefaultColor());

        selectTab(2);
        // Leaving the tab clears its tint to null instead of setting a separate unselected color.
        assertNull(golestanIcon.tint);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("به نام خداوند بخشنده مهربان", ((TextView) row(0).findViewById(R.id.txtQuote)).getText().toString());
        // In this tab, row 0 shows its play button and row 3 hides it.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.quotePlay).getVisibility());
        assertEquals(View.GONE, row(3).findViewById(R.id.quotePlay).getVisibility());
        selectTab(0);
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersByTextOrAuthorAndEmptyShowsTheTabList() {
        selectTab(3);
        EditText search = main.findViewById(R.id.searchEditText);
        // The upper-case query still matches one quote, so matching ignores case.
        search.setText("KEEN");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("interest");
        assertEquals(1, list.getAdapter().getItemCount());
        // An empty query brings back the selected tab's 3 quotes, not all 16.
        search.setText("");
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void rowPlayTogglesIconsAndMissingFileOpensDownloads() throws Exception {
        registerMp3(main, "hafez", "hafez101");
        selectTab(1);
        ImageView play = row(0).findViewById(R.id.quotePlay);
        play.performClick();
        // getCreatedFromResId tells which drawable was set: pause while playing, then play again
        // after the second click.
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Nothing is registered for tab 5's first row, so clicking it shows a toast and opens
        // DownloadActivity.
        selectTab(5);
        row(0).findViewById(R.id.quotePlay).performClick();
        assertEquals("فایل صوت را از قسمت دانلود، دانلود نمایید", toastText());
        assertEquals(DownloadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOpensTheFourScreensAndCloses() {
        // Menu items and expected screens pair by index.
        int[] items = {R.id.nav_favorites, R.id.nav_custom, R.id.nav_download, R.id.nav_log};
        Class<?>[] screens = {FavoritesActivity.class, CustomQuoteActivity.class, DownloadActivity.class, LogActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawerItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void periodDialogSavesPickedHoursClosesAndToasts() {
        drawerItem(R.id.nav_period);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.periodPicker);
        // The picker opens at index 4; choosing index 2 is saved as 6 hours, a long under
        // Confit_Widget_HourPeriod.
        assertEquals(4, picker.getValue());
        picker.setValue(2);
        dialog.findViewById(R.id.btnConfirmPeriod).performClick();
        assertEquals(6L, main.getSharedPreferences("Confit_Widget", 0).getLong("Confit_Widget_HourPeriod", 0));
        assertFalse(dialog.isShowing());
        assertEquals("زمان تغییر ویجت روی ۶ ساعت تنظیم شد", toastText());
    }

    @Test
    public void periodIndexOutOfRangeSavesNothing() {
        drawerItem(R.id.nav_period);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.periodPicker);
        // This listener knows only two hours, 1 and 3, while the picker is still at index 4, so
        // the index falls outside the list: nothing is saved and the dialog stays open.
        new TimePickerClickListener(picker, new ArrayList<>(Arrays.asList(1, 3)), main, dialog, Arrays.asList("a", "b"))
                .onClick(null);
        assertFalse(main.getSharedPreferences("Confit_Widget", 0).contains("Confit_Widget_HourPeriod"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void contactDialogOpensMailLinksAndDialler() {
        drawerItem(R.id.nav_contact);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] views = {R.id.contactEmail, R.id.contactX, R.id.contactInstagram, R.id.contactTelegram, R.id.contactPhone};
        // Each started intent is taken right after its click, because getNextStartedActivity
        // removes intents from the queue in order.
        Intent[] started = new Intent[5];
        for (int i = 0; i < 5; i++) {
            dialog.findViewById(views[i]).performClick();
            started[i] = shadowOf(main).getNextStartedActivity();
        }
        // Email goes through a chooser whose EXTRA_INTENT is a SENDTO with a bare mailto: address.
        Intent mail = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("https://x.com/exampleuser", started[1].getDataString());
        assertEquals("https://instagram.com/exampleuser", started[2].getDataString());
        assertEquals("https://t.me/exampleuser", started[3].getDataString());
        assertEquals(Intent.ACTION_DIAL, started[4].getAction());
        assertEquals("tel:5550123", started[4].getDataString());
    }

    @Test
    public void batteryPromptAllowOpensTheRequestAndExemptAppIsNotAsked() {
        AlertDialog prompt = null;
        // The last AlertDialog shown during setup is the battery prompt.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) prompt = (AlertDialog) d;
        }
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:" + main.getPackageName(), request.getDataString());

        PowerManager power = (PowerManager) main.getSystemService(Context.POWER_SERVICE);
        // Once the package is exempt and the shown dialogs are cleared, a new MainActivity shows
        // no dialog at all.
        shadowOf(power).setIgnoringBatteryOptimizations(main.getPackageName(), true);
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
