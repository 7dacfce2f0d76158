/*
 * Holds the views of one download row, each looked up once by id when the holder is created, plus
 * the MyPrefs preferences opened through the adapter's activity. Each holder keeps its own editor,
 * which the download click path fills with the row's job id and then applies.
 */
package app.adapters;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.motivitaion.R;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView statusView;
    public final ImageView downloadButton;
    public final ImageView resumeButton;
    public final ImageView pauseButton;
    public final ProgressBar progressBar;
    public final ImageView deleteButton;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;

    public DownloadViewHolder(DownloadAdapter adapter, View view) {
        super(view);
        View titleView = view.findViewById(R.id.txtTitle);
        this.titleView = (TextView)titleView;
        View statusView = view.findViewById(R.id.txtDownStatus);
        this.statusView = (TextView)statusView;
        View btnDownload = view.findViewById(R.id.btnDownload);
        this.downloadButton = (ImageView)btnDownload;
        View btnResume = view.findViewById(R.id.btnResume);
        this.resumeButton = (ImageView)btnResume;
        View btnPause = view.findViewById(R.id.btnPause);
        this.pauseButton = (ImageView)btnPause;
        View progressBar = view.findViewById(R.id.progressBar);
        this.progressBar = (ProgressBar)progressBar;
        View btnDelete = view.findViewById(R.id.btnDelete);
        this.deleteButton = (ImageView)btnDelete;
        // 0 is Context.MODE_PRIVATE. Every holder opens the same named file, so all their editors
        // write to the same preferences.
        SharedPreferences sharedPreferences = adapter.activity.getSharedPreferences("MyPrefs", 0);
        this.prefs = sharedPreferences;
        this.prefsEditor = sharedPreferences.edit();
    }
}
