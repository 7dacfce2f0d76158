/*
 * Builds the add-quote form: it inflates activity_add_quote, finds the author and quote fields and
 * the add button, and attaches listeners. The add button's listener receives both EditTexts, this
 * activity and the code 3, so the entered text is read inside that listener, not here.
 */
package com.cyvatro.motivitaion.views;

import app.adapters.DownloadActionListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvatro.motivitaion.R;

import base.AppContext;

import app.popup.CloseClickListener;

public final class AddQuoteActivity extends AppContext {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_quote);

        View findViewById = findViewById(R.id.edtAuthor);
        // The casts assume these ids point to an EditText and a Button in the layout; a different
        // widget type raises ClassCastException here.
        EditText edtAuthor = (EditText) findViewById;
        View findViewById2 = findViewById(R.id.edtQuote);
        EditText edtQuote = (EditText) findViewById2;
        View findViewById3 = findViewById(R.id.addQuote);
        Button addButton = (Button) findViewById3;


        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(new CloseClickListener(1, this));
        addButton.setOnClickListener(new DownloadActionListener(edtQuote, edtAuthor, this, 3));

    }
}
