/*
 * Table-driven checks of two screen rules. QuoteLogAdapter must show each log timestamp as a
 * Jalali date with the time unchanged, including across year ends and leap days. AddQuoteActivity
 * must refuse to save when either field is empty or only spaces, showing a toast, keeping the
 * input and writing no customquote row.
 */
package com.cyvatro.motivitaion.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import app.adapters.QuoteLogAdapter;
import app.adapters.QuoteViewHolder;

import com.cyvatro.motivitaion.R;

import db.BookmarkStore;
import models.LogEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logTimesShowInJalali() {
        // Nowruz 1403, the last day of common year 1402, a Gregorian leap day, the 30th of
        // Esfand that only a Jalali leap year has, and the new year after it.
        String[][] cases = {
                {"2024-03-20 10:15:00", "1403/01/01 10:15:00"},
                {"2024-03-19 23:59:59", "1402/12/29 23:59:59"},
                {"2024-02-29 00:00:00", "1402/12/10 00:00:00"},
                {"2025-03-20 08:00:05", "1403/12/30 08:00:05"},
                {"2025-03-21 12:30:00", "1404/01/01 12:30:00"}};
        ArrayList<LogEntry> entries = new ArrayList<>();
        // Only the timestamp differs between entries; id, type, text and author are fixed.
        for (String[] c : cases) entries.add(new LogEntry(1, "hafez", "t", "a", c[0]));
        QuoteLogAdapter adapter = new QuoteLogAdapter(entries);
        FrameLayout parent = new FrameLayout(app);
        for (int i = 0; i < cases.length; i++) {
            // Creating a holder on a bare FrameLayout and binding it directly exercises the
            // adapter without a RecyclerView; every case gets its own holder.
            QuoteViewHolder holder = (QuoteViewHolder) adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            // The input timestamp serves as the failure message, so a failing case names itself.
            assertEquals(cases[i][0], cases[i][1], holder.timeView.getText().toString());
        }
    }

    @Test
    public void addQuoteRefusesAnEmptyField() {
        AddQuoteActivity add = ScreensJobsTest.open(AddQuoteActivity.class);
        EditText quote = add.findViewById(R.id.edtQuote);
        EditText author = add.findViewById(R.id.edtAuthor);
        // An author made only of spaces must count as empty, just as an empty quote does.
        String[][] cases = {{"A quote", "  "}, {"", "Someone"}};
        for (String[] c : cases) {
            quote.setText(c[0]);
            author.setText(c[1]);
            add.findViewById(R.id.addQuote).performClick();
            assertEquals("لطفا همه موارد را پر نمایید", ScreensJobsTest.toastText());
            // A refused save leaves the typed quote in its field.
            assertEquals(c[0], quote.getText().toString());
        }
        assertEquals(0, DatabaseUtils.queryNumEntries(new BookmarkStore(app).getReadableDatabase(), "customquote"));
    }
}
