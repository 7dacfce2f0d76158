package com.cyvatro.motivitaion.views;

import android.os.Bundle;

import androidx.emoji2.text.ToastUtils;

import models.Quote;

import base.AppContext;

import java.io.Serializable;

public final class ShareHandlerActivity extends AppContext {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // دریافت مدل Quote از Intent
        Serializable serializable = getIntent().getSerializableExtra("QUOTE_MODEL");
        // If the extra is missing or of another type, the result is null and nothing is shared.
        Quote quote = serializable instanceof Quote ? (Quote) serializable : null;

        if (quote != null) {
            ToastUtils.shareQuote(quote, this);
        }

        // The activity always finishes, whether or not a quote arrived.
        finish();
    }

    @Override
    public final void onPause() {
        // Finishing on pause as well means this screen does not stay behind if it loses focus
        // first.
        finish();
        super.onPause();
    }
}
