/*
 * Pairs a download adapter with one row holder; download jobs use it as their start and stop
 * callbacks.
 */
package app.adapters;

public final class AdapterHolderPair {
    public final DownloadAdapter adapter;
    public final DownloadViewHolder holder;

    public AdapterHolderPair(DownloadAdapter adapter, DownloadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
