/*
 * Handles clicks for several screens through one listener, where the action code picks the branch
 * and decides how the three Object fields are cast. Action 0 asks for confirmation, then deletes a
 * downloaded file and resets its row. Action 1 builds a download job, registers it in the shared
 * queue, submits it to the download executor and records its id in preferences. Action 2 toggles a
 * quote in the favorites table, and any other code saves a custom quote typed into two fields.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.emoji2.text.ToastUtils;

import app.actions.DeleteClickListener;
import app.actions.OptionClickListener;
import app.actions.PrefKeys;
import app.download.DownloadConfig;
import app.download.DownloadJob;
import app.download.DownloadProgressListener;
import app.download.DownloadQueue;
import app.download.DownloadRunnable;

import base.AppContext;

import db.BookmarkStore;

import models.DownloadItem;
import models.Quote;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.AddQuoteActivity;
import com.cyvatro.motivitaion.views.DownloadActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

import tasks.ExecutorPool;
import tasks.TaskRunner;

public final class DownloadActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and so fixes what payload, source and target must be; a
     * mismatched action fails with a ClassCastException.
     */
    public final int action;
    public final Object source;
    public final Object target;
    public final Object payload;

    /**
     * Always means action 1: the holder becomes target, the adapter source and the item payload,
     * matching the casts in the download branch.
     */
    public DownloadActionListener(DownloadViewHolder viewHolder, DownloadAdapter adapter, DownloadItem downloadItem) {
        this.action = 1;
        this.target = viewHolder;
        this.source = adapter;
        this.payload = downloadItem;
    }

    /**
     * Takes payload, source and target in that order, then the action, which differs from the
     * order of the other constructor.
     */
    public DownloadActionListener(Object payload, Object source, Object target, int action) {
        this.action = action;
        this.payload = payload;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Payload is the file to delete, source is the adapter that supplies the activity,
                // and target is the row to reset.
                File audioFile = (File) payload;
                DownloadAdapter adapter = (DownloadAdapter) source;
                DownloadViewHolder holder = (DownloadViewHolder) target;

                DownloadActivity context = adapter.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0635\u0648\u062a");
                builder.setMessage("\u0627\u0632 \u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0635\u0648\u062a \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
                // The row is reset only when the user confirms, after the delete has run.
                builder.setPositiveButton("\u0628\u0644\u0647", (dialog, which) -> {
                    new DeleteClickListener(audioFile, context, 0).onClick(dialog, which);
                    ImageView downloadButton = holder.downloadButton;
                    downloadButton.setImageResource(R.drawable.ic_download);
                    downloadButton.setEnabled(true);
                    holder.statusView.setText("");
                    // 8 is View.GONE, so the delete button also stops taking space in the row.
                    holder.deleteButton.setVisibility(8);
                    holder.progressBar.setProgress(0);
                });
                // Cancelling goes to OptionClickListener, and the row is not reset on this path.
                builder.setNegativeButton("\u062e\u06cc\u0631", new OptionClickListener(context, 0));
                builder.create().show();
                break;
            }
            case 1: {
                DownloadViewHolder holder = (DownloadViewHolder) target;
                DownloadAdapter adapter = (DownloadAdapter) source;
                DownloadItem item = (DownloadItem) payload;

                // Disabled at once so further taps on this row do not build another request while
                // this one is being queued.
                holder.downloadButton.setEnabled(false);

                // Configure and initialise the downloader before queueing the request.
                DownloadActivity context = adapter.activity;

                // INSTANCE is a static shared instance, so these fields are rewritten on every click
                // and affect any later request built from it.
                DownloadConfig config = DownloadConfig.INSTANCE;
                config.readTimeout = 30000;
                config.connectTimeout = 30000;
                config.userAgent = "PRDownloader";

                DownloadQueue.getInstance();

                String url = item.url;
                // Files go into the app's private files directory, and this path also goes into
                // the job id computed below.
                String base = adapter.activity.getBaseContext().getFilesDir().getAbsolutePath();
                String fileName = item.fileName;

                DownloadJob request = new DownloadJob();
                request.url = url;
                request.path = base;
                request.fileName = fileName;
                // Timeouts still unset fall back to 20000.
                if (config.readTimeout == 0) {
                    synchronized (DownloadConfig.class) {
                        if (config.readTimeout == 0) {
                            config.readTimeout = 20000;
                        }
                    }
                }
                // The request copies the timeout values, so later changes to the shared config do
                // not alter a job that is already built.
                request.readTimeout = config.readTimeout;
                if (config.connectTimeout == 0) {
                    synchronized (DownloadConfig.class) {
                        if (config.connectTimeout == 0) {
                            config.connectTimeout = 20000;
                        }
                    }
                }
                request.connectTimeout = config.connectTimeout;
                request.userAgent = null;
                // Each callback object holds this adapter and this holder, so progress and
                // completion updates are directed at the holder that was clicked.
                request.startListener = new AdapterHolderPair(adapter, holder);
                request.stopListener = new AdapterHolderPair(adapter, holder);
                request.progressListener = new DownloadProgressListener(holder);
                request.holder = new AdapterItemHolder(adapter, item, holder);

                // The request id is the hash of the MD5 hex of source, directory and file name.
                String safeTitle = request.url;
                String separator = File.separator;
                String key = safeTitle + separator + base + separator + fileName;
                byte[] messageDigest;
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    messageDigest = digest.digest(key.getBytes("UTF-8"));
                } catch (NoSuchAlgorithmException e) {
                    // MD5 and UTF-8 must exist on every Java platform, so these checked exceptions
                    // are only rethrown as unchecked ones.
                    throw new RuntimeException("NoSuchAlgorithmException", e);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("UnsupportedEncodingException", e);
                }
                StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
                for (byte b : messageDigest) {
                    // Each byte becomes two lowercase hex digits: b & 0xFF turns -1 into 255,
                    // which is written "ff", and 10 becomes "a" with a leading "0" added, giving
                    // "0a". A 16-byte MD5 therefore always gives 32 characters.
                    int itemHex = b & 0xFF;
                    if (itemHex < 16) hexString.append("0");
                    hexString.append(Integer.toHexString(itemHex));
                }
                // String.hashCode folds the hex text to an int, so the same url, directory and
                // file name always give the same id; DownloadControlListener uses that id to find
                // the job again.
                request.jobId = hexString.toString().hashCode();

                DownloadQueue queue = DownloadQueue.getInstance();
                queue.jobs.put(request.jobId, request);

                // State 1 is also the value DownloadControlListener sets when resuming, and it is
                // set before the job reaches the executor.
                request.state = 1;
                // The queue's shared counter gives each newly queued job the next, higher sequence
                // number.
                request.sequenceNumber = queue.sequence.incrementAndGet();
                ((ExecutorPool) TaskRunner.getInstance().pool).downloadExecutor.submit(new DownloadRunnable(request));

                int jobId = request.jobId;
                SharedPreferences.Editor editor = holder.prefsEditor;
                int position = holder.getLayoutPosition();
                // When the layout position is -1, the adapter position is used in the key instead.
                String storeKey = PrefKeys.concat("downloadId", position == -1 ? holder.getAdapterPosition() : position);
                // One id is kept per position, so a later download from the same row overwrites
                // it. apply writes asynchronously and reports no failure.
                editor.putInt(storeKey, jobId);
                holder.prefsEditor.apply();

                // Rebinds all rows rather than only the one that was clicked.
                adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                // Payload is the row, source is the quote, and target is the quote adapter that
                // supplies the context.
                QuoteViewHolder2 row = (QuoteViewHolder2) payload;
                Quote quote = (Quote) source;
                AppContext context = ((QuoteAdapter) target).context;
                BookmarkStore bookmarks = row.bookmarks;
                ImageView bookmarkButton = row.bookmarkButton;

                int quoteId = quote.id;
                // The stored bookmark state, not the current icon, decides which way the toggle
                // goes.
                if (bookmarks.isBookmarked(quoteId)) {
                    bookmarks.getWritableDatabase().delete("favorites", "id = " + quoteId, null);
                    bookmarkButton.setImageResource(R.drawable.ic_bookmark_border);
                    ToastUtils.showToast(new Toast(context), "\u0627\u0632 \u0645\u062c\u0645\u0648\u0639\u0647 \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062d\u0630\u0641 \u0634\u062f.", context, "warning");
                } else {
                    ToastUtils.showToast(new Toast(context), "\u0628\u0647 \u0645\u062c\u0645\u0648\u0639\u0647 \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0627\u0641\u0632\u0648\u062f\u0647 \u0634\u062f.", context, "done");

                    ContentValues values = new ContentValues();
                    // The quote's own id is stored, so the isBookmarked check and the delete above
                    // match rows by that id.
                    values.put("id", Integer.valueOf(quote.id));
                    values.put("text", quote.text);
                    values.put("author", quote.author);
                    values.put("type", quote.type);
                    // Formatted in the device's default locale and time zone with the pattern
                    // yyyy-MM-dd HH:mm:ss.
                    String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                    values.put("timestamp", timestamp);
                    bookmarks.getWritableDatabase().insert("favorites", null, values);

                    bookmarkButton.setImageResource(R.drawable.ic_bookmark);
                }
                break;
            }
            default: {
                EditText quoteEditText = (EditText) payload;
                EditText authorEditText = (EditText) source;
                AddQuoteActivity host = (AddQuoteActivity) target;

                // Kotlin's trim drops leading and trailing whitespace, so input made only of
                // spaces counts as empty in the check below.
                String quote = StringsKt.trim(quoteEditText.getText().toString()).toString();
                String author = StringsKt.trim(authorEditText.getText().toString()).toString();

                // Both fields must be non-empty after trim; otherwise nothing is stored.
                if (!(quote.length() > 0) || !(author.length() > 0)) {
                    ToastUtils.showToast(new Toast(host), "\u0644\u0637\u0641\u0627 \u0647\u0645\u0647 \u0645\u0648\u0627\u0631\u062f \u0631\u0627 \u067e\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f", host, "warning");
                } else {
                    // A new store is opened for each save and closed right after the insert.
                    BookmarkStore dao = new BookmarkStore(host);
                    ContentValues values = new ContentValues();
                    values.put("sentence", quote);
                    values.put("author", author);
                    values.put("type", "custom");
                    // This table stores the text under the column sentence, not text as favorites
                    // does, and always uses type custom.
                    dao.getWritableDatabase().insert("customquote", null, values);
                    dao.close();

                    // Input is kept when the check fails and is cleared only after a save.
                    quoteEditText.setText(null);
                    authorEditText.setText(null);
                    ToastUtils.showToast(new Toast(host), "\u0646\u0642\u0644 \u0642\u0648\u0644 \u0628\u0647 \u0641\u0647\u0631\u0633\u062a \u0634\u062e\u0635\u06cc \u0627\u0636\u0627\u0641\u0647 \u0634\u062f", host, "done");
                }
            }
        }
    }
}
