/*
 * Builds a spinner of named colours from two parallel resource arrays. On confirm, it writes the
 * chosen colour under the key QuoteWidget reads, draws the widget at once and returns the id.
 * appWidgetId is read once in onCreate and then used by the confirm handler.
 */
package com.cyvatro.motivitaion.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import com.cyvatro.motivitaion.R;

import java.util.ArrayList;

import app.adapters.ColorSpinnerAdapter;
import app.models.ColorItem;
import base.AppContext;

/**
 * The launcher opens this for a new widget: the picked colour is saved for that widget id, the
 * widget is updated, and RESULT_OK with the id lets the launcher keep it.
 */
public class QuoteWidgetConfigureActivity extends AppContext {
    /**
     * Stays invalid when the launching intent has no extras or no id.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving without confirming cancels the placement.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_quote_widget_configure);
        if (getIntent().getExtras() != null) {
            appWidgetId = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        String[] names = getResources().getStringArray(R.array.widget_color_names);
        int[] values = getResources().getIntArray(R.array.widget_colors);
        ArrayList<ColorItem> colours = new ArrayList<>();
        // names and values pair by index, so values needs at least as many entries as names, or
        // this throws.
        for (int i = 0; i < names.length; i++) {
            colours.add(new ColorItem(names[i], values[i]));
        }
        Spinner spinner = findViewById(R.id.colorSpinner);
        spinner.setAdapter(new ColorSpinnerAdapter(this, colours));

        findViewById(R.id.confirmButton).setOnClickListener(v -> {
            // The spinner's position indexes colours, because the adapter was built from the same
            // list.
            ColorItem item = colours.get(spinner.getSelectedItemPosition());
            getSharedPreferences(QuoteWidget.PREFS_NAME, MODE_PRIVATE).edit()
                    .putInt(QuoteWidget.COLOR_KEY + appWidgetId, item.color).apply();
            // Runs after the save, so the first drawing uses the chosen colour instead of the
            // default; only this id is redrawn.
            new QuoteWidget().onUpdate(this, AppWidgetManager.getInstance(this), new int[]{appWidgetId});
            Intent result = new Intent();
            // The result carries the same id, so the launcher knows which widget was confirmed.
            result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
