/*
 * Groups the adapter, the row's item and its view holder into one immutable object, so a single
 * reference passed to completion code reaches all three.
 */
package app.adapters;

import models.DownloadItem;

/**
 * Lets a download's completion reach the adapter, the row holder and the row's item.
 */
public final class AdapterItemHolder {
    public final DownloadAdapter adapter;
    public final DownloadItem item;
    public final DownloadViewHolder holder;

    public AdapterItemHolder(DownloadAdapter adapter, DownloadItem item, DownloadViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
