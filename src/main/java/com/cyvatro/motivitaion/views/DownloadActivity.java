/*
 * Lists downloadable archives in a vertical RecyclerView through DownloadAdapter and wires the
 * back icon. Each DownloadItem is built from a download address, the zip file name, a display
 * label and a short key. The list is fixed in code, so adding an archive means adding an entry
 * here.
 */
package com.cyvatro.motivitaion.views;

import app.adapters.DownloadAdapter;
import app.popup.CloseClickListener;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.motivitaion.R;

import models.DownloadItem;

import base.AppContext;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class DownloadActivity extends AppContext {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloader);
        RecyclerView recyclerViewDownload = findViewById(R.id.recyclerView);

        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        // Argument order matters for every entry: address, file name, label, key.
        // CollectionsKt.arrayListOf turns the array into a mutable ArrayList, which
        // DownloadAdapter receives together with this activity.
        ArrayList<DownloadItem> downloadModels = CollectionsKt.arrayListOf(new DownloadItem[]{
                new DownloadItem("http://downloads.example/golestan.zip",
                        "golestan.zip", "\u0635\u0648\u062a \u0647\u0627\u06cc \u06af\u0644\u0633\u062a\u0627\u0646", "golestan"),
                new DownloadItem("http://downloads.example/hafez.zip",
                        "hafez.zip", "\u0635\u0648\u062a \u0647\u0627\u06cc \u062f\u06cc\u0648\u0627\u0646 \u062d\u0627\u0641\u0638", "hafez"),
                new DownloadItem("http://downloads.example/quran.zip",
                        "quran.zip", "\u0635\u0648\u062a \u0647\u0627\u06cc \u0642\u0631\u0622\u0646 \u06a9\u0631\u06cc\u0645", "quran"),
                new DownloadItem("http://downloads.example/khayyam.zip",
                        "khayyam.zip", "\u0635\u0648\u062a \u0647\u0627\u06cc \u0631\u0628\u0627\u0639\u06cc \u0647\u0627\u06cc \u062e\u06cc\u0627\u0645", "khayyam")});

        recyclerViewDownload.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDownload.setAdapter(new DownloadAdapter(downloadModels, this));
        // Each screen passes its own first argument to CloseClickListener, from 1 in AddQuoteActivity to 5 in
        // LogActivity.
        imageViewBack.setOnClickListener(new CloseClickListener(2, this));
    }
}
