/*
 * Reads every row of the logs table into LogEntry objects, shows them through QuoteLogAdapter, and
 * wires back, delete and scroll controls. The query runs once in onCreate, so the list shows the
 * table as it was when the screen opened. The delete icon's listener receives the same
 * BookmarkStore instance used for reading.
 */
package com.cyvatro.motivitaion.views;

import app.adapters.QuoteLogAdapter;
import app.adapters.ActionClickListener;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import db.BookmarkStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvatro.motivitaion.R;

import models.LogEntry;

import base.AppContext;

import app.popup.CloseClickListener;
import app.popup.ScrollToLastClickListener;

import java.util.ArrayList;

public final class LogActivity extends AppContext {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_log);

        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewDelete = (ImageView) findViewById(R.id.imageViewDelete);

        BookmarkStore dbHelper = new BookmarkStore(this);
        View fabScroll = findViewById(R.id.fabScroll);
        FloatingActionButton fabScroll2 = (FloatingActionButton) fabScroll;


        RecyclerView recyclerViewNoeHonari = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerViewNoeHonari.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<LogEntry> posts = new ArrayList();
        // Each value is fetched by column name, not position; getColumnIndexOrThrow throws
        // IllegalArgumentException if the table lacks any of id, text, type, author or timestamp.
        Cursor cL = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM logs", (String[])null);
        // On an empty table moveToFirst returns false, the loop is skipped and the adapter gets an
        // empty list.
        if (cL.moveToFirst()) {
            do {
                int id = cL.getInt(cL.getColumnIndexOrThrow("id"));
                String text = cL.getString(cL.getColumnIndexOrThrow("text"));
                String type = cL.getString(cL.getColumnIndexOrThrow("type"));
                String author = cL.getString(cL.getColumnIndexOrThrow("author"));
                String timestamp = cL.getString(cL.getColumnIndexOrThrow("timestamp"));

                // تبدیل رشته به شیء داده مناسب
                LogEntry post = new LogEntry(id, type, text, author, timestamp);
                posts.add(post);
            } while (cL.moveToNext());
        }
        cL.close();
        recyclerViewNoeHonari.setAdapter(new QuoteLogAdapter(posts));
        imageViewBack.setOnClickListener(new CloseClickListener(5, this));
        imageViewDelete.setOnClickListener(new ActionClickListener(this, 1, dbHelper));

        // Same threshold as FavoritesActivity: the scroll button shows only with four or more
        // entries.
        if (posts.size() >= 4) {
            fabScroll2.setVisibility(View.VISIBLE);
        } else {
            fabScroll2.setVisibility(View.GONE);
        }

        fabScroll2.setOnClickListener(new ScrollToLastClickListener(recyclerViewNoeHonari, 1));
    }
}
