/*
 * Shows the custom quotes kept by BookmarkStore in a vertical list, with a back icon and an add
 * icon that both use CustomQuoteClickListener.
 */
package com.cyvatro.motivitaion.views;

import app.adapters.QuoteLogAdapter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import db.BookmarkStore;

import com.cyvatro.motivitaion.R;

import base.AppContext;

import app.popup.CustomQuoteClickListener;

import java.util.ArrayList;

public final class CustomQuoteActivity extends AppContext {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_quote);
        ImageView back = findViewById(R.id.imageViewBack);
        ImageView add = findViewById(R.id.imageViewAdd);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The store is read only here, in onCreate; this screen has no other code that refreshes
        // the list.
        ArrayList posts = (new BookmarkStore(this)).getCustomQuotes();
        recyclerView.setAdapter(new QuoteLogAdapter(posts));
        back.setOnClickListener(new CustomQuoteClickListener(this, 0));
        // Both icons share one listener class and differ only by its second argument: 0 on the
        // back icon and 1 on the add icon.
        add.setOnClickListener(new CustomQuoteClickListener(this, 1));
    }
}
