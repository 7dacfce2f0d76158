/*
 * Each time this receiver's alarm fires, it posts a notification through BookmarkStore, asks every
 * placed QuoteWidget to refresh, and then sets the alarm again for the next run. The new alarm
 * runs this same receiver, so the refresh repeats as a chain for as long as each run completes.
 * The gap between runs is read from the "Confit_Widget" preferences, which MainActivity also
 * reads, and defaults to 24 hours.
 */
package com.cyvatro.motivitaion.timer

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import db.BookmarkStore
import com.cyvatro.motivitaion.widget.QuoteWidget

class WidgetService : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val dbHelper=BookmarkStore(context)
        // اجرای کار یا دستور مورد نظر در اینجا
        dbHelper.showNotification("تایمر فعال شد" ,"متن ویجت عوض شد","سیستمی")
        // The explicit QuoteWidget target plus the ids of all its placed instances aim the update
        // at this provider only. The id array is empty when no widget is on the home screen.
        val updateIntent = Intent(context, QuoteWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val appWidgetIds =
                AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, QuoteWidget::class.java))
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        }
        context.sendBroadcast(updateIntent)
        val alarmManager2 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val restartIntent =
            PendingIntent.getBroadcast(context, 1, Intent(context, WidgetService::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Request code 1 and the same explicit intent match the PendingIntent built below, so any
        // alarm still pending is cleared before a new one is set.
        alarmManager2.cancel(restartIntent)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent =
            PendingIntent.getBroadcast(context, 1, Intent(context, WidgetService::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val prefs: SharedPreferences = context.getSharedPreferences("Confit_Widget", Context.MODE_PRIVATE)
        val hour = prefs.getLong("Confit_Widget_HourPeriod", 24)

        // The hour value is a Long, so the whole product is computed in Long. With the default of
        // 24, this gives 24 * 3,600,000 = 86,400,000 ms, which is one day from now.
        val triggerTime = System.currentTimeMillis() + hour * 60 * 60 * 1000

        // RTC_WAKEUP with allow-while-idle lets the alarm fire at wall-clock time even while the
        // device dozes.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)


    }
}
