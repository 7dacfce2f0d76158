/*
 * Shows a single quote passed in through Intent extras, with bookmark, play and share icons.
 * onCreate fills the public quote fields first, then the views, then the TtsSpeaker. Only then
 * does it attach PopupActionListener with codes 0, 1 and 2, each given this activity so it can
 * read those fields. onDestroy stops and shuts down the speech engine held by ttsHelper.
 */
package com.cyvatro.motivitaion.views;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import db.BookmarkStore;

import com.cyvatro.motivitaion.R;

import base.AppContext;

import app.audio.TtsSpeaker;

import app.popup.PopupActionListener;

import player.AudioPlayer;

public final class PopupActivity extends AppContext {

    public String   quoteText;
    public String   authorName;
    public String   quoteType;
    /**
     * quoteId falls back to 0 when EXTRA_ID is missing, so an id of 0 cannot be told apart from an
     * absent one.
     */
    public int      quoteId;

    public ImageView      imageViewPlayPopUp;
    public ImageView      imageViewBookMark;
    public TtsSpeaker     ttsHelper;
    public BookmarkStore  favoritesDb;

    /**
     * As a field initializer this runs when the activity object is constructed, before onCreate.
     */
    public final AudioPlayer audioPlayer = new AudioPlayer(this, 13);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);

        // مقداردهی دیتابیس
        favoritesDb = new BookmarkStore(this);

        // خواندن extras
        String quoteExtra = getIntent().getStringExtra("EXTRA_QUOTE");
        // Each string extra falls back to a fixed text when absent, so quoteText, authorName and
        // quoteType are never null and the equals calls below cannot throw.
        quoteText = quoteExtra != null ? quoteExtra : "\u0647\u06cc\u0686 \u0645\u062a\u0646\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0634\u062f";

        String authorExtra = getIntent().getStringExtra("EXTRA_AUTHOR");
        authorName = authorExtra != null ? authorExtra : "\u0646\u0648\u06cc\u0633\u0646\u062f\u0647 \u0646\u0627\u0645\u0634\u062e\u0635";

        String typeExtra = getIntent().getStringExtra("EXTRA_TYPE");
        quoteType = typeExtra != null ? typeExtra : "\u0646\u0648\u0639 \u0646\u0627\u0645\u0634\u062e\u0635";

        quoteId = getIntent().getIntExtra("EXTRA_ID", 0);

        // پیدا کردن View ها
        imageViewPlayPopUp = findViewById(R.id.imageViewPlayPopUp);
        imageViewBookMark = findViewById(R.id.imageViewBookMark);

        TextView txtQuote = findViewById(R.id.txtQuote);
        txtQuote.setText(quoteText);

        // نمایش نام نویسنده مگر برای گلستان و خیام
        if (quoteType.equals("golestan") || quoteType.equals("khayyam")) {
            TextView txtAuthor = findViewById(R.id.txtAuthor);
            txtAuthor.setVisibility(View.GONE);
        } else {
            TextView txtAuthor = findViewById(R.id.txtAuthor);
            txtAuthor.setText(authorName);
        }

        // عنوان بر اساس نوع
        TextView titleTextView = findViewById(R.id.titleTextView);
        // The chain picks one title per known type and the last literal for anything else. For
        // example, EXTRA_TYPE "verse" gets the second title, while "quran" matches none of the
        // checks and gets the final one.
        titleTextView.setText(
                quoteType.equals("hafez")         ? " \u063a\u0632\u0644 \u0647\u0627\u06cc \u062d\u0627\u0641\u0638"
                        : quoteType.equals("verse")        ? "\u0622\u06cc\u0627\u062a \u0642\u0631\u0622\u0646 \u06a9\u0631\u06cc\u0645"
                        : quoteType.equals("englishword")  ? "504 \u0644\u063a\u062a \u0627\u0646\u06af\u0644\u06cc\u0633\u06cc"
                        : quoteType.equals("golestan")     ? "\u06af\u0644\u0633\u062a\u0627\u0646 \u0633\u0639\u062f\u06cc"
                        : quoteType.equals("khayyam")      ? "\u0631\u0628\u0627\u0639\u06cc\u0627\u062a \u062e\u06cc\u0627\u0645"
                        : quoteType.equals("custom")       ? "\u06af\u0644\u0686\u06cc\u0646 \u0634\u062e\u0635\u06cc"
                        : "\u0646\u0627\u0645\u0634\u062e\u0635"
        );

        // آماده‌سازی TTS
        Context context = getBaseContext();
        ttsHelper = new TtsSpeaker(context, null);

        // هندلرهای دکمه‌ها
        imageViewBookMark.setOnClickListener(new PopupActionListener(this, 0));
        imageViewPlayPopUp.setOnClickListener(new PopupActionListener(this, 1));
        ((ImageView) findViewById(R.id.imageViewShare)).setOnClickListener(new PopupActionListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The speaker's tts field is read once, and stop and shutdown are each guarded, so a
        // speaker whose engine is null does not throw here.
        TextToSpeech tts = ttsHelper.tts;
        if (tts != null) {
            tts.stop();
        }
        if (tts != null) {
            tts.shutdown();
        }
    }
}
