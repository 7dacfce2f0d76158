/*
 * Checks the home-screen quote widget through Robolectric's widget, alarm and notification
 * shadows. Placing a widget must fill it from the database, write a logs row, arm a refresh alarm
 * a day later and wire its taps. The configure screen must save a colour per widget id and answer
 * RESULT_OK. A WidgetService broadcast must notify, update the widgets and book the next alarm
 * after the saved period. onlyAlarm requires exactly one booked alarm, and it must be the
 * WidgetService broadcast with request code 1, so a duplicate or a different alarm fails every
 * test that calls it.
 */
package com.cyvatro.motivitaion.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.timer.WidgetService;

import db.BookmarkStore;
import models.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BookmarkStore store = new BookmarkStore(app);
    /**
     * createWidget makes the provider and runs its update, which is what fills the widget view and
     * writes the log.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    private long logRows() {
        return DatabaseUtils.queryNumEntries(store.getReadableDatabase(), "logs");
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ScheduledAlarm onlyAlarm() {
        List<ScheduledAlarm> booked = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, booked.size());
        // The booked operation must equal a PendingIntent built the same way: a broadcast to
        // WidgetService with request code 1.
        assertEquals(PendingIntent.getBroadcast(app, 1, new Intent(app, WidgetService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), booked.get(0).operation);
        return booked.get(0);
    }

    /** The placed widget shows a quote with real line breaks, logs it, arms the refresh alarm; its taps carry it. */
    @Test
    public void placingAWidgetShowsLogsAndArmsTheRefresh() {
        // Deleting every quote except 101 leaves the widget a single quote to pick, so the
        // expected one is known.
        store.getWritableDatabase().delete("quotes", "id != ?", new String[]{"101"});
        long before = System.currentTimeMillis();
        int id = widgets.createWidget(QuoteWidget.class, R.layout.quote_widget);
        View root = widgets.getViewFor(id);
        Quote hafez = store.findQuotes(null).get(0);

        // Stored texts hold a literal backslash-n; the widget must show real line breaks, and the
        // next assertion makes sure the chosen quote has one, or the check would prove nothing.
        String shown = hafez.text.replace("\\n", "\n");
        assertTrue(shown.contains("\n") && !shown.contains("\\n"));
        assertEquals(shown, text(root, R.id.widgetQuote));
        assertEquals(hafez.author, text(root, R.id.widgetAuthor));
        assertEquals(" غزل های حافظ", text(root, R.id.widgetTitle));
        // With no saved colour, the background is the first entry of widget_colors.
        assertEquals(app.getResources().getIntArray(R.array.widget_colors)[0],
                ((ColorDrawable) root.findViewById(R.id.widgetLayout).getBackground()).getColor());
        assertEquals(1, logRows());
        // The log keeps the stored text with its literal backslash-n, not the displayed form.
        assertEquals(hafez.text, DatabaseUtils.stringForQuery(store.getReadableDatabase(),
                "SELECT text FROM logs", null));
        assertTrue(DatabaseUtils.stringForQuery(store.getReadableDatabase(), "SELECT timestamp FROM logs", null)
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The alarm is due 24 hours after placement, so subtracting 86,400,000 ms must land
        // between the time recorded before placing and now.
        long trigger = onlyAlarm().triggerAtTime - 24 * 3600_000L;
        assertTrue(trigger >= before && trigger <= System.currentTimeMillis());

        // The popup gets the displayed text with real line breaks, and the quote id 101 as an int
        // extra.
        root.findViewById(R.id.widgetQuote).performClick();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cyvatro.motivitaion.views.PopupActivity", popup.getComponent().getClassName());
        assertEquals(shown, popup.getStringExtra("EXTRA_QUOTE"));
        assertEquals(hafez.author, popup.getStringExtra("EXTRA_AUTHOR"));
        assertEquals("hafez", popup.getStringExtra("EXTRA_TYPE"));
        assertEquals(101, popup.getIntExtra("EXTRA_ID", 0));

        root.findViewById(R.id.widgetPlay).performClick();
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals("PLAY_AUDIO", play.getAction());
        // The audio file name joins type and id, hafez plus 101, and the directory is the type.
        assertEquals("hafez101", play.getStringExtra("audio_file_name"));
        assertEquals("hafez", play.getStringExtra("audio_directory_name"));
        assertEquals("hafez", play.getStringExtra("quote_type"));
        assertEquals(hafez.text, play.getStringExtra("quote_text"));

        root.findViewById(R.id.widgetStop).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("com.example.motivitaion.STOP_AUDIO", stop.getAction());
        assertEquals("com.cyvatro.motivitaion.services.AudioPlayService", stop.getComponent().getClassName());

        // Share hands the whole Quote to ShareHandlerActivity as a Serializable extra.
        root.findViewById(R.id.widgetShare).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cyvatro.motivitaion.views.ShareHandlerActivity", share.getComponent().getClassName());
        assertEquals(101, ((Quote) share.getSerializableExtra("QUOTE_MODEL")).id);
    }

    /** The configure screen: the picked colour is saved for that widget, shown on it, and the launcher gets RESULT_OK. */
    @Test
    public void configureSavesTheColourAndAnswersOk() {
        int id = widgets.createWidget(QuoteWidget.class, R.layout.quote_widget);
        Activity screen = Robolectric.buildActivity(QuoteWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        Spinner spinner = screen.findViewById(R.id.colorSpinner);
        // Spinner position 2 is named in the colour item layout and matches index 2 of
        // widget_colors.
        assertEquals("بنفش", text(spinner.getAdapter().getView(2, null, spinner), R.id.colorName));
        spinner.setSelection(2);
        screen.findViewById(R.id.confirmButton).performClick();

        int purple = app.getResources().getIntArray(R.array.widget_colors)[2];
        // The key appends the widget id to COLOR_KEY, so each widget keeps its own colour; the
        // default of 0 makes a missing save fail.
        assertEquals(purple, app.getSharedPreferences(QuoteWidget.PREFS_NAME, 0).getInt(QuoteWidget.COLOR_KEY + id, 0));
        assertEquals(purple, ((ColorDrawable) widgets.getViewFor(id).findViewById(R.id.widgetLayout).getBackground()).getColor());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the widget id back, as Android requires of a widget configure
        // activity before it places the widget.
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(screen.isFinishing());
    }

    /** The refresh cycle: an alarm run notifies, updates every widget and books one next alarm the saved period later. */
    @Test
    public void alarmRunNotifiesUpdatesAndBooksTheNext() {
        widgets.createWidget(QuoteWidget.class, R.layout.quote_widget);
        // A six-hour period is saved, so the next alarm is expected 6 × 3,600,000 = 21,600,000 ms
        // after the run.
        app.getSharedPreferences("Confit_Widget", 0).edit().putLong("Confit_Widget_HourPeriod", 6L).apply();
        long before = System.currentTimeMillis();

        // onReceive is called directly, as the alarm's broadcast would call it; idling then runs
        // the work it posted.
        new WidgetService().onReceive(app, new Intent(app, WidgetService.class));
        ShadowLooper.idleMainLooper();

        assertEquals("تایمر فعال شد", shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).extras.getString("android.title"));
        // Two log rows: one from placing the widget and one from the update done by the alarm run.
        assertEquals(2, logRows());
        long trigger = onlyAlarm().triggerAtTime - 6 * 3600_000L;
        assertTrue(trigger >= before && trigger <= System.currentTimeMillis());
    }
}
