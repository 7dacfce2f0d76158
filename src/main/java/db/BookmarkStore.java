/*
 * Keeps the app's SQLite database and also posts notifications through the same stored context.
 * The first getReadableDatabase call triggers onCreate, which builds four tables and fills quotes
 * from the bundled tab-separated asset. The read methods each open the database, walk a cursor and
 * turn every row into a Quote or LogEntry. findQuotes combines the quotes table with customquote
 * rows, which it re-tags as type custom. showNotification touches no table and needs only the
 * context.
 */
package db;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cyvatro.motivitaion.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import models.LogEntry;
import models.Quote;

/**
 * The app's database: the shipped quotes, the bookmarked ones (favorites), the user's own
 * (customquote) and what the widget showed (logs).
 */
public final class BookmarkStore extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper opens this file in the app's database folder, so a different name means a
     * new empty file that onCreate builds again.
     */
    public static final String DATABASE_NAME = "motivation.db";
    /** The shipped quotes, one a line: id, type, author and text, tab-separated. */
    public static final String QUOTES_FILE = "quotes.tsv";
    /**
     * Every call reuses this id, so a new notification replaces the one posted before it instead
     * of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * Kept because onCreate runs lazily on the first database open and still needs it then to read
     * the assets; showNotification needs it for the notification service.
     */
    public final Context context;

    public BookmarkStore(Context context) {
        // onCreate runs only when the file does not exist yet. With the version fixed at 1,
        // onUpgrade is never reached, so an installed copy keeps the tables and quotes it was
        // first built with.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // quotes and favorites have no primary key, so id there is just a stored column;
        // customquote and logs number their rows themselves.
        db.execSQL("CREATE TABLE quotes (id INTEGER, type TEXT, author TEXT, text TEXT)");
        db.execSQL("CREATE TABLE favorites (id INTEGER, text TEXT, author TEXT, type TEXT, timestamp TEXT)");
        db.execSQL("CREATE TABLE customquote (id INTEGER PRIMARY KEY AUTOINCREMENT, sentence TEXT, author TEXT, type TEXT)");
        db.execSQL("CREATE TABLE logs (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, type TEXT, author TEXT, timestamp TEXT)");
        // SQLiteOpenHelper wraps onCreate in a transaction, so an exception thrown here rolls back
        // the new tables as well, and the next open tries again.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(QUOTES_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 4 keeps any further tabs inside the text: "7\tx\tA\ta\tb" gives the
                // text "a\tb". A line with fewer than three tabs is skipped.
                String[] field = line.split("\t", 4);
                if (field.length < 4) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // A non-numeric first field throws NumberFormatException, which is not caught here
                // and ends onCreate.
                values.put("id", Integer.parseInt(field[0]));
                values.put("type", field[1]);
                values.put("author", field[2]);
                values.put("text", field[3]);
                db.insert("quotes", null, values);
            }
        } catch (IOException e) {
            // The checked exception is wrapped because onCreate cannot declare it; the database
            // then stays unbuilt.
            throw new IllegalStateException("cannot read " + QUOTES_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * True when at least one favorites row has this id; none of the row's values are read.
     */
    public boolean isBookmarked(int id) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM favorites WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst();
        }
    }

    public ArrayList<Quote> getFavorites() {
        // The columns are selected in the order readQuotes expects: id, text, author, type.
        return readQuotes("SELECT id, text, author, type FROM favorites", null);
    }

    /**
     * Maps customquote onto LogEntry: sentence becomes text, author goes into destination,
     * category is "custom" and date is empty.
     */
    public ArrayList<LogEntry> getCustomQuotes() {
        ArrayList<LogEntry> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, sentence, author FROM customquote", null)) {
            while (cursor.moveToNext()) {
                list.add(new LogEntry(cursor.getInt(0), "custom", cursor.getString(1), cursor.getString(2), ""));
            }
        }
        return list;
    }

    /** The quotes of a type; null gives every quote, the user's own included. */
    public ArrayList<Quote> findQuotes(String type) {
        // For type "custom", this first reads any shipped rows of that type and then, below,
        // appends every customquote row.
        ArrayList<Quote> list = type == null
                ? readQuotes("SELECT id, text, author, type FROM quotes", null)
                : readQuotes("SELECT id, text, author, type FROM quotes WHERE type = ?", new String[]{type});
        if (type == null || type.equals("custom")) {
            for (LogEntry entry : getCustomQuotes()) {
                // Every custom quote gets id 0 here; its customquote id is not carried into the
                // Quote.
                list.add(new Quote(0, entry.text, entry.destination, "custom"));
            }
        }
        return list;
    }

    /**
     * The SQL must select id, text, author and type in that order, and args fill its ?
     * placeholders (null when there are none). An empty result gives an empty list, and
     * try-with-resources closes the cursor.
     */
    private ArrayList<Quote> readQuotes(String sql, String[] args) {
        ArrayList<Quote> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(new Quote(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return list;
    }

    /** Posts a notification on a channel of the given name. */
    public void showNotification(String title, String text, String channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists leaves
        // a single channel, so this can run on every call; the name doubles as the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelName, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // On versions before O the builder ignores the channel id. setAutoCancel removes the
        // notification when it is tapped.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, channelName)
                .setSmallIcon(R.drawable.ic_check)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
