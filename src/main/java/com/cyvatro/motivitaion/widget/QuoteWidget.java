/*
 * On each update, reads all quotes from BookmarkStore, picks one at random and writes a log row.
 * It then builds a RemoteViews for each widget id with the saved colour, the quote's texts and
 * four click targets: the popup, play and stop on AudioPlayService, and share. onEnabled books the
 * first refresh alarm from a stored hour period. The configure screen writes colours under the
 * same prefs name and key, and calls onUpdate itself for a new id.
 */
package com.cyvatro.motivitaion.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.services.AudioPlayService;
import com.cyvatro.motivitaion.timer.WidgetService;
import com.cyvatro.motivitaion.views.PopupActivity;
import com.cyvatro.motivitaion.views.ShareHandlerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import db.BookmarkStore;
import kotlin.text.StringsKt;
import models.Quote;

/**
 * The home-screen widget: each update shows one random quote in every widget, on the colour the
 * configure screen saved for it, and records the quote in the logs table.
 */
public class QuoteWidget extends AppWidgetProvider {
    /** Where QuoteWidgetConfigureActivity saves each widget's colour, under COLOR_KEY + id. */
    public static final String PREFS_NAME = "QuoteWidgetPrefs";
    /**
     * The widget id follows directly, so widget 7 uses color_7.
     */
    public static final String COLOR_KEY = "color_";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        BookmarkStore store = new BookmarkStore(context);
        ArrayList<Quote> quotes = store.findQuotes(null);
        // With no quotes, nothing is logged or redrawn; nextInt would also throw on a zero bound.
        if (quotes.isEmpty()) {
            return;
        }
        // An index from 0 to size minus 1: five quotes give 0 to 4.
        Quote quote = quotes.get(new Random().nextInt(quotes.size()));
        // Turns each stored backslash-n pair into a line break for display, while the log row and
        // the play intent keep the raw text. false makes the match case-sensitive.
        String text = StringsKt.replace(quote.text, "\\n", "\n", false);

        // Writes one log row per update call, not one per widget.
        ContentValues values = new ContentValues();
        values.put("text", quote.text);
        values.put("type", quote.type);
        values.put("author", quote.author);
        // The time is the device's, formatted in the default locale.
        values.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        store.getWritableDatabase().insert("logs", null, values);
        store.close();

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The first entry of widget_colors, used for any id with no saved colour.
        int defaultColor = context.getResources().getIntArray(R.array.widget_colors)[0];
        // Every widget in this call shows the same quote.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.quote_widget);
            int color = prefs.getInt(COLOR_KEY + appWidgetId, defaultColor);
            // RemoteViews calls setBackgroundColor on the layout by its method name.
            views.setInt(R.id.widgetLayout, "setBackgroundColor", color);
            views.setTextViewText(R.id.widgetTitle, title(quote.type));
            views.setTextViewText(R.id.widgetQuote, text);
            views.setTextViewText(R.id.widgetAuthor, quote.author);

            Intent popup = new Intent(context, PopupActivity.class);
            popup.putExtra("EXTRA_QUOTE", text);
            popup.putExtra("EXTRA_AUTHOR", quote.author);
            popup.putExtra("EXTRA_TYPE", quote.type);
            popup.putExtra("EXTRA_ID", quote.id);
            // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent carry the new extras.
            views.setOnClickPendingIntent(R.id.widgetQuote, PendingIntent.getActivity(context, 0, popup, flags()));

            Intent play = new Intent(context, AudioPlayService.class);
            play.setAction("PLAY_AUDIO");
            play.putExtra("quote_text", quote.text);
            play.putExtra("quote_type", quote.type);
            // Named as PlayClickListener looks the files up: quran/<id>, hafez/hafez<id>,
            // golestan/<id>, khayyam/<id>; other types have no file.
            String directory = "verse".equals(quote.type) ? "quran"
                    : "hafez".equals(quote.type) || "golestan".equals(quote.type) || "khayyam".equals(quote.type) ? quote.type
                    : null;
            // Types without a file still get a play click, only without the file extras.
            if (directory != null) {
                // A hafez quote with id 12 gives the file hafez12 in hafez, and a verse with id 12
                // gives 12 in quran.
                play.putExtra("audio_file_name", ("hafez".equals(quote.type) ? "hafez" : "") + quote.id);
                play.putExtra("audio_directory_name", directory);
            }
            views.setOnClickPendingIntent(R.id.widgetPlay, PendingIntent.getService(context, 1, play, flags()));

            Intent stop = new Intent(context, AudioPlayService.class);
            stop.setAction("com.example.motivitaion.STOP_AUDIO");
            views.setOnClickPendingIntent(R.id.widgetStop, PendingIntent.getService(context, 2, stop, flags()));

            Intent share = new Intent(context, ShareHandlerActivity.class);
            // putExtra takes the Quote as a Serializable or Parcelable extra.
            share.putExtra("QUOTE_MODEL", quote);
            views.setOnClickPendingIntent(R.id.widgetShare, PendingIntent.getActivity(context, 3, share, flags()));

            // Replaces the whole view shown for that id.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /** The first widget placed starts WidgetService's refresh cycle, with the alarm it books itself. */
    @Override
    public void onEnabled(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, WidgetService.class), flags());
        // The hours between refreshes, 24 when never saved. hour is a long, so 24*60*60*1000 =
        // 86,400,000 ms is computed without int overflow.
        long hour = context.getSharedPreferences("Confit_Widget", Context.MODE_PRIVATE).getLong("Confit_Widget_HourPeriod", 24);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // An exact one-shot alarm that wakes the device and fires even in idle mode; nothing here
        // repeats it.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hour * 60 * 60 * 1000, pendingIntent);
    }

    private static int flags() {
        // FLAG_IMMUTABLE stops the receiving side from filling in the intents.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /** The same titles QuoteAdapter shows. */
    private static String title(String type) {
        // Matches exact type strings only. Any other type gets the fallback title, and a null type
        // throws.
        return (type.equals("hafez")) ? " غزل های حافظ" : type.equals("verse") ? "آیات قرآن کریم" : type.equals("englishword") ? "504 لغت انگلیسی" : type.equals("golestan") ? "گلستان سعدی" : type.equals("khayyam") ? "رباعیات خیام" : type.equals("custom") ? "گلچین شخصی" : "نامشخص";
    }
}
