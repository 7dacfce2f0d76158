/*
 * Extracts a zip archive into a target directory and hands all UI work to the activity's UI
 * thread. Each entry is resolved against the target and checked to stay inside it. It is then
 * created as a directory, or streamed to a file in 1 KB chunks. After each file, a ProgressUpdater
 * is posted with the shared entry counter. The outcome is posted as an UnzipResultRunnable: mode 1
 * with the target path after the last entry, or mode 2 with the exception on any failure.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapters.ExtractResultHandler;

import kotlin.jvm.internal.Ref;

import com.cyvatro.motivitaion.views.DownloadActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class UnzipTask implements Runnable {
    public final Activity activity;
    public final String zipPath;
    public final TextView progressText;
    public final String targetDir;

    public final int total;
    public final Dialog dialog;
    public final ProgressBar progressBar;
    public final ExtractResultHandler callback;

    public UnzipTask(String zipPath, String targetDir, DownloadActivity downloadActivity, ProgressBar progressBar, TextView textView, int total, Dialog dialog, ExtractResultHandler extractResultHandler) {
        this.zipPath = zipPath;
        this.targetDir = targetDir;
        this.activity = downloadActivity;
        this.progressBar = progressBar;
        this.progressText = textView;
        this.total = total;
        this.dialog = dialog;
        this.callback = extractResultHandler;
    }

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final ProgressBar progressBar = this.progressBar;
        final TextView progressText = this.progressText;
        final int total = this.total;
        final Dialog dialog = this.dialog;

        String finalTargetDir = targetDir;

        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[1024];
            ZipEntry entry;
            // The IntRef is shared by reference with every posted ProgressUpdater. An updater that
            // runs late shows the count reached by then, not the count at posting.
            Ref.IntRef currentEntry = new Ref.IntRef(); // Track progress
            // Appending "." and canonicalizing resolves relative parts and links once, giving the
            // base that every entry path is compared with.
            String canonicalTargetDir = new File(finalTargetDir, ".").getCanonicalPath();

            while ((entry = zis.getNextEntry()) != null) {
                // Directory entries advance the counter too, but only file entries post an update,
                // so the shown count can skip values. For example, it goes from 1 to 3 when entry
                // 2 is a directory.
                currentEntry.element++; // Increment current entry index
                final String fileName = entry.getName();
                File newFile = new File(finalTargetDir, fileName);

                // refuse entries that would be written outside the target directory
                String canonicalPath = newFile.getCanonicalPath();
                // The separator suffix stops a sibling prefix match. With base /data/out, entry
                // ../out2/x resolves to /data/out2/x, which starts with /data/out but not
                // /data/out/, so it is rejected. The equality test admits an entry that resolves
                // to the base itself.
                if (!canonicalPath.equals(canonicalTargetDir) && !canonicalPath.startsWith(canonicalTargetDir + File.separator)) {
                    throw new SecurityException("Zip entry outside target directory: " + fileName);
                }

                if (entry.isDirectory()) {
                    newFile.mkdirs();
                } else {
                    File parentFile = newFile.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    try (FileOutputStream fos = new FileOutputStream(newFile)) {
                        int len;
                        // read() returns data only for the current entry and -1 at its end, so
                        // this loop copies exactly one entry.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                    activity.runOnUiThread(new ProgressUpdater(progressBar, currentEntry, progressText, total));
                }
            }

            zis.closeEntry();
            zis.close();

            activity.runOnUiThread(new UnzipResultRunnable(dialog, callback, finalTargetDir, 1));
        } catch (final Exception e) {
            // Any failure, including the SecurityException above or an I/O error partway through
            // an entry, is reported as mode 2. Files already written stay on disk.
            activity.runOnUiThread(new UnzipResultRunnable(dialog, callback, e, 2));
        }
    }
}
