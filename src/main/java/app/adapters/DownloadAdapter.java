package app.adapters;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.DownloadActivity;

import models.DownloadItem;

import app.actions.FileFilter;
import app.actions.PrefKeys;
import app.download.DownloadQueue;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;

/**
 * Lists downloadable items. A row counts as downloaded when a directory named by the item's
 * folder name exists under the app's files directory.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {
    public final DownloadActivity activity;
    public final ArrayList<DownloadItem> items;

    public DownloadAdapter(ArrayList<DownloadItem> items, DownloadActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new DownloadViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        ImageView deleteButton = viewHolder.deleteButton;
        ImageView downloadButton = viewHolder.downloadButton;
        ImageView pauseButton = viewHolder.pauseButton;
        ImageView resumeButton = viewHolder.resumeButton;

        DownloadItem downloadItem = items.get(position);
        File directory = new File(activity.getFilesDir(), downloadItem.folderName);

        viewHolder.titleView.setText(downloadItem.title);

        // Completed rows show the size, a disabled check mark and full progress, and hide pause
        // and resume.
        if (directory.exists()) {
            viewHolder.statusView.setText(getSize(directory)+"Mb");
            downloadButton.setEnabled(false);
            downloadButton.setImageResource(R.drawable.ic_check);
            pauseButton.setVisibility(View.GONE);
            resumeButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgress(100);

            deleteButton.setOnClickListener(new DownloadActionListener(directory, this,viewHolder,0));
        } else {
            deleteButton.setVisibility(View.GONE);

            SharedPreferences prefs = viewHolder.prefs;
            // Download ids are stored per row position
            int key = viewHolder.getLayoutPosition();
            // A layout position of -1 falls back to the adapter position, so row 3 reads the key
            // "downloadId3".
            if (key == -1) {
                key = viewHolder.getAdapterPosition();
            }

            // The value is -1 when no id is stored for this key, and the pause and resume
            // listeners receive it unchanged.
            int id = prefs.getInt("downloadId"+key, -1);
            // A holder last bound to a downloaded row still shows its size, check mark and full
            // bar; they are reset unless this row's own download is still queued.
            if (!DownloadQueue.getInstance().jobs.containsKey(id)) {
                viewHolder.statusView.setText("");
                viewHolder.progressBar.setProgress(0);
                downloadButton.setImageResource(R.drawable.ic_download);
                downloadButton.setEnabled(true);
            }

            downloadButton.setOnClickListener(new DownloadActionListener(viewHolder, this, downloadItem));

            pauseButton.setOnClickListener(new DownloadControlListener(id, position, 0));

            resumeButton.setOnClickListener(new DownloadControlListener(id, position, 1));

        }
    }

    // Total size of the directory's files in megabytes, rounded up
    private static int getSize(File file) {
        long size = 0;
        // A missing path or a plain file yields 0 MB.
        if (file.exists() && file.isDirectory()) {
            PrefKeys.putInt("direction",1);
            Iterator iterator = SequencesKt.filter(FilesKt.walk(file, FileWalkDirection.TOP_DOWN), new FileFilter()).iterator();
            // Each element is cast to File, so the iterator must yield File objects.
            while (iterator.hasNext()) {
                size += ((File) iterator.next()).length();
            }
        }
        // Any partial megabyte counts as a whole one: 1,572,864 bytes (1.5 MB) gives 2, and a
        // single byte gives 1.
        return (int) Math.ceil(size/(1024.0*1024.0));

    }


}
