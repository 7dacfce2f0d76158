/*
 * Runs on a worker thread per job and keeps all progress in the job itself, so a later run
 * continues where this one stopped. It connects, checks the answer code, and streams 8 KB blocks
 * to the file while counting bytes. It then posts one outcome: a DownloadTask of kind 3 when
 * paused, kind 1 when complete, or job.reportError for a bad code, a short body or an IOException.
 * The connection is always disconnected on the way out.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tasks.TaskRunner;

/**
 * Downloads job.url into path/fileName, continuing with a Range header from downloadedBytes. A
 * pause (state 3) stops it after the current block; outcomes reach the row on the main thread.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadJob job;

    public DownloadRunnable(DownloadJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        DownloadJob job = this.job;
        // Set before connecting, so the state changes while the request is still pending.
        job.state = 2;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(job.url).openConnection();
            connection.setReadTimeout(job.readTimeout);
            connection.setConnectTimeout(job.connectTimeout);
            // A per-job user agent wins; otherwise the shared config's value is used, which may be
            // null.
            connection.setRequestProperty("User-Agent", job.userAgent != null ? job.userAgent : DownloadConfig.INSTANCE.userAgent);
            if (job.downloadedBytes > 0) {
                // Resumes at the first missing byte: with 4000 bytes stored, the header asks for
                // bytes=4000-.
                connection.setRequestProperty("Range", "bytes=" + job.downloadedBytes + "-");
            }
            int code = connection.getResponseCode();
            // Any other code, such as 416 for a range past the end, ends as an error without
            // touching the file, and the finally block still disconnects.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                job.reportError(null);
                return;
            }
            // A 200 answer sends the whole file again, so it is written from the start.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                job.downloadedBytes = 0;
            }
            long length = connection.getContentLengthLong();
            // The content length covers only the bytes sent now, so the stored part is added: 4000
            // stored plus a 206 of 6000 gives 10000. An unknown length is kept as -1.
            job.totalBytes = length < 0 ? -1 : job.downloadedBytes + length;
            job.reportStarted();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(job.path, job.fileName), append)) {
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                int read;
                // The pause flag is read before each read, so a pause lets the block in hand be
                // written and counted, then stops before fetching more.
                while (job.state != 3 && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    job.downloadedBytes += read;
                    // Computed in long arithmetic before the cast, so large files don't overflow:
                    // 2500 of 10000 gives 25. With an unknown total the percent stays 0.
                    int percent = job.totalBytes > 0 ? (int) (job.downloadedBytes * 100 / job.totalBytes) : 0;
                    // Read once into a local, so the posted lambda keeps the listener seen now
                    // even if the job's field changes before it runs.
                    DownloadProgressListener listener = job.progressListener;
                    // Posting only on a change caps the posts at about 101 per download rather
                    // than one per block.
                    if (percent != lastPercent && listener != null) {
                        lastPercent = percent;
                        TaskRunner.getInstance().pool.executor.execute(() -> listener.onProgress(percent));
                    }
                }
            }
            if (job.state == 3) {
                TaskRunner.getInstance().pool.executor.execute(new DownloadTask(job, 3));
            } else if (job.totalBytes >= 0 && job.downloadedBytes != job.totalBytes) {
                job.reportError(null);
            } else {
                // With an unknown total, the download ends here as a success, whatever was
                // received.
                job.state = 4;
                TaskRunner.getInstance().pool.executor.execute(new DownloadTask(job, 1));
            }
        } catch (IOException e) {
            job.reportError(null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
