/*
 * Applies a download's outcome to its list row when run on the shared executor: action 0 reports
 * failure, 1 reports completion and starts extracting the archive, 2 reports a start, and any
 * other value reports a pause. DownloadJob creates these tasks. The two terminal actions read
 * job.holder, then clear every listener and the holder and remove the job from DownloadQueue's map
 * by jobId. Start and pause read startListener or stopListener instead and leave the job
 * registered. Each UI step is skipped when its holder or listener is null.
 */
package app.download;

import app.actions.UnzipTask;
import app.adapters.AdapterHolderPair;
import app.adapters.AdapterItemHolder;
import app.adapters.DownloadAdapter;
import app.adapters.DownloadViewHolder;
import app.adapters.ExtractResultHandler;
import app.shape.CalendarItemStyle;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.ToastUtils;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.DownloadActivity;

import models.DownloadItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

public final class DownloadTask implements Runnable {
    public final DownloadJob job;
    public final int action;

    public DownloadTask(DownloadJob job, int i) {
        this.action = i;
        this.job = job;
    }

    /**
     * Always takes action 0 whatever style is passed, so DownloadJob.reportError ends in the
     * failure branch.
     */
    public DownloadTask(DownloadJob job, CalendarItemStyle shapeState) {
        this.action = 0;
        this.job = job;
    }

    @Override
    public final void run() {
        // 0: failed, 1: completed, 2: started, anything else: paused
        switch(this.action) {
            case 0: {
                DownloadJob downloadJob = this.job;
                AdapterItemHolder adapterHolderPair = downloadJob.holder;
                // With no holder there is no toast or button change, but the cleanup below still
                // runs.
                if(adapterHolderPair != null) {
                    DownloadAdapter downloadAdapter = (DownloadAdapter) adapterHolderPair.adapter;
                    DownloadActivity downloadActivity = downloadAdapter.activity;
                    ToastUtils.showToast(new Toast(downloadActivity), "دانلود با خطا مواجه شد", downloadActivity, "error");
                    DownloadViewHolder downloadViewHolder = (DownloadViewHolder) adapterHolderPair.holder;
                    // Re-enables the download button and hides the pause button (8 is View.GONE).
                    downloadViewHolder.downloadButton.setEnabled(true);
                    downloadViewHolder.pauseButton.setVisibility(8);
                }

                // Clearing the listeners and the holder drops the job's references to the
                // adapter and activity. After that, the job's entry keyed by jobId is removed from
                // the queue's map.
                downloadJob.progressListener = null;
                downloadJob.holder = null;
                downloadJob.startListener = null;
                downloadJob.stopListener = null;
                DownloadQueue.getInstance().jobs.remove(Integer.valueOf(downloadJob.jobId));
                break;
            }
            case 1: {
                DownloadJob downloadJob = this.job;
                AdapterItemHolder adapterHolderPair = downloadJob.holder;
                if(adapterHolderPair != null) {
                    DownloadViewHolder downloadViewHolder = (DownloadViewHolder) adapterHolderPair.holder;
                    DownloadAdapter downloadAdapter = (DownloadAdapter) adapterHolderPair.adapter;
                    DownloadActivity downloadActivity = downloadAdapter.activity;
                    ToastUtils.showToast(new Toast(downloadActivity), "دانلود کامل شد", downloadActivity, "done");
                    DownloadItem item = (DownloadItem) adapterHolderPair.item;
                    String str = item.fileName;
                    String str2 = item.folderName;
                    ExtractResultHandler extractResultHandler = new ExtractResultHandler(downloadAdapter, item);
                    // The archive is read from filesDir/fileName and extracted into
                    // filesDir/folderName, which is created with its parents if absent.
                    String path = downloadActivity.getFilesDir().getAbsolutePath();
                    String zipPath = path + "/" + str;
                    String folderPath = path + "/" + str2;
                    File file2 = new File(folderPath);
                    if (!file2.exists()) {
                        file2.mkdirs();
                    }

                    // Count the archive entries to size the progress bar
                    int count = 0;
                    // If opening or reading fails, the trace is printed and count keeps the
                    // entries read so far, possibly 0, which then becomes the progress bar's
                    // maximum.
                    try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
                        while (zis.getNextEntry() != null) {
                            ++count;
                            zis.closeEntry();
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    // The user cannot dismiss this dialog. It is passed to UnzipTask together with
                    // the bar, the label, the entry count and the result handler, and UnzipTask
                    // runs on its own thread.
                    Dialog pd = new Dialog(downloadActivity);
                    View v = LayoutInflater.from(downloadActivity).inflate(R.layout.dialog_progress, null);
                    ProgressBar pb = v.findViewById(R.id.progressBar);
                    TextView txt = v.findViewById(R.id.txtProgress);
                    pb.setMax(count);
                    pd.setContentView(v);
                    pd.setCancelable(false);
                    pd.show();
                    new Thread(new UnzipTask(zipPath, folderPath, downloadActivity, pb, txt, count, pd, extractResultHandler)).start();
                    // The row ends with pause hidden and a disabled download button showing the
                    // check icon (0 is View.VISIBLE).
                    downloadViewHolder.pauseButton.setVisibility(8);
                    downloadViewHolder.downloadButton.setVisibility(0);
                    downloadViewHolder.downloadButton.setEnabled(false);
                    downloadViewHolder.downloadButton.setImageResource(R.drawable.ic_check);
                }

                // Same cleanup as the failure branch, run whether or not a holder was set.
                downloadJob.progressListener = null;
                downloadJob.holder = null;
                downloadJob.startListener = null;
                downloadJob.stopListener = null;
                DownloadQueue.getInstance().jobs.remove(Integer.valueOf(downloadJob.jobId));
                break;
            }
            case 2: {
                // Start and pause use the listener pairs rather than holder, and they neither
                // clear the job nor remove it from the queue.
                AdapterHolderPair adapterHolderPair = this.job.startListener;
                if(adapterHolderPair != null) {
                    DownloadAdapter adapter = adapterHolderPair.adapter;
                    DownloadActivity downloadActivity = adapter.activity;
                    ToastUtils.showToast(new Toast(downloadActivity), "دانلود شروع شد", downloadActivity, "info");
                    DownloadViewHolder viewHolder = adapterHolderPair.holder;
                    // Only the pause button stays visible while the download runs.
                    viewHolder.downloadButton.setVisibility(8);
                    viewHolder.resumeButton.setVisibility(8);
                    viewHolder.pauseButton.setVisibility(0);
                }
                break;
            }
            default: {
                AdapterHolderPair adapterHolderPair = this.job.stopListener;
                if(adapterHolderPair != null) {
                    DownloadAdapter adapter = adapterHolderPair.adapter;
                    DownloadActivity downloadActivity = adapter.activity;
                    ToastUtils.showToast(new Toast(downloadActivity), "دانلود متوقف شد", downloadActivity, "warning");
                    DownloadViewHolder viewHolder = adapterHolderPair.holder;
                    // Swaps pause for resume and leaves the download button as it was.
                    viewHolder.pauseButton.setVisibility(8);
                    viewHolder.resumeButton.setVisibility(0);
                }
                break;
            }
        }
    }
}
