/*
 * Shows the favorites kept by BookmarkStore in a vertical list whose adapter is given a
 * TtsSpeaker, and offers a floating button that scrolls when the list is long.
 */
package com.cyvatro.motivitaion.views;

import app.adapters.QuoteAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import db.BookmarkStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvatro.motivitaion.R;

import base.AppContext;

import app.audio.TtsSpeaker;

import app.popup.CloseClickListener;
import app.popup.ScrollToLastClickListener;

import java.util.ArrayList;

public final class FavoritesActivity extends AppContext {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favorites);

        BookmarkStore bookmarkStore = new BookmarkStore(this);
        View fabScroll = findViewById(R.id.fabScroll);
        FloatingActionButton fabScroll2 = (FloatingActionButton) fabScroll;

        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        View recyclerView = findViewById(R.id.recyclerView);
        RecyclerView recyclerFavorites = (RecyclerView) recyclerView;

        recyclerFavorites.setLayoutManager(new LinearLayoutManager(this));
        ArrayList favoriteList = bookmarkStore.getFavorites();
        Context baseContext = getBaseContext();
        TtsSpeaker ttsHelper = new TtsSpeaker(baseContext, null);
        recyclerFavorites.setAdapter(new QuoteAdapter(favoriteList, ttsHelper, (AppContext) this));
        imageViewBack.setOnClickListener(new CloseClickListener(4, this));
        // The scroll button appears only from four items up: with 3 favorites it is GONE, with 4
        // it is VISIBLE. The count is taken once in onCreate, so later changes to the list do not
        // update the button.
        if (favoriteList.size() >= 4) {
            fabScroll2.setVisibility(View.VISIBLE);
        } else {
            fabScroll2.setVisibility(View.GONE);
        }

        // ScrollToLastClickListener gets the second argument 0 here and 1 in LogActivity.
        fabScroll2.setOnClickListener(new ScrollToLastClickListener(recyclerFavorites, 0));
    }
}
