package app.adapters;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.emoji2.text.e_2;
import androidx.emoji2.text.q_2;

import app.actions.DeleteClickListener;
import app.actions.OptionClickListener;
import app.actions.PrefKeys;
import app.data.BookmarkStore;
import app.models.DownloadItem;
import app.models.Quote;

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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The action selects the branch and decides which concrete types payload, source and target must
 * be: 0 confirms an audio file delete, 1 starts a download, 2 toggles a bookmark, and any other
 * value saves a custom quote.
 */
public final class DownloadActionListener implements View.OnClickListener {

    public final int action;
    public final Object source;
    public final Object target;
    public final Object payload;

    /**
     * Shorthand for action 1, with the adapter as source and the holder as target.
     */
    public DownloadActionListener(DownloadViewHolder viewHolder, DownloadAdapter adapter, DownloadItem downloadItem) {
        this.action = 1;
        this.target = viewHolder;
        this.source = adapter;
        this.payload = downloadItem;
    }

    /**
     * onClick casts the arguments by action, so a mismatch throws ClassCastException.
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
                File audioFile = (File) payload;
                DownloadAdapter adapter = (DownloadAdapter) source;
                DownloadViewHolder holder = (DownloadViewHolder) target;

                DownloadActivity context = adapter.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0635\u0648\u062a");
                builder.setMessage("\u0627\u0632 \u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0635\u0648\u062a \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
                builder.setPositiveButton("\u0628\u0644\u0647", new DeleteClickListener(audioFile, context, 0));
                builder.setNegativeButton("\u062e\u06cc\u0631", new OptionClickListener(context, 0));
                builder.create().show();

                ImageView downloadButton = holder.downloadButton;
                downloadButton.setImageResource(R.drawable.ic_download);
                downloadButton.setEnabled(true);
                holder.statusView.setText("");
                // 8 is View.GONE, so the row takes no layout space.
                holder.deleteButton.setVisibility(8);
                holder.progressBar.setProgress(0);
                break;
            }
            case 1: {
                DownloadViewHolder holder = (DownloadViewHolder) target;
                DownloadAdapter adapter = (DownloadAdapter) source;
                DownloadItem item = (DownloadItem) payload;

                // The button stays disabled until the action 0 branch re-enables it.
                holder.downloadButton.setEnabled(false);

                o1.a_2 downloadListener = new o1.a_2();

                // Configure and initialise the downloader before queueing the request.
                DownloadActivity context = adapter.activity;

                // f is a static shared instance, so these fields are rewritten on every click and
                // affect any later request built from it.
                p1.a_2 config = p1.a_2.f;
                config.a = 30000;
                config.b = 30000;
                config.c = "PRDownloader";
                config.d = downloadListener;
                config.e = new l1.a_2(context);

                ((l1.b) l1.a_2.z().b).b.execute(new q_2(1));
                p1.b.v();

                String title = item.title;
                String base = adapter.activity.getBaseContext().getFilesDir().getAbsolutePath();
                String fileName = item.fileName;

                r1.b request = new r1.b();
                request.a = title;
                request.b = base;
                request.c = fileName;
                // Timeouts still unset fall back to 20000.
                if (config.a == 0) {
                    synchronized (p1.a_2.class) {
                        if (config.a == 0) {
                            config.a = 20000;
                        }
                    }
                }
                request.g = config.a;
                if (config.b == 0) {
                    synchronized (p1.a_2.class) {
                        if (config.b == 0) {
                            config.b = 20000;
                        }
                    }
                }
                request.h = config.b;
                request.i = null;
                request.l = new AdapterHolderPair(adapter, holder);
                request.m = new AdapterHolderPair(adapter, holder);
                request.j = new l1.a_2(3, holder);
                request.k = new DownloadCompletionListener(adapter, item, holder, 0);

                // The request id is the hash of the MD5 hex of source, directory and file name.
                String safeTitle = request.a;
                String separator = File.separator;
                // With Android's "/" separator, title "t", directory "/d" and file "f.mp3" give
                // "t//d/f.mp3".
                String key = safeTitle + separator + base + separator + fileName;
                byte[] messageDigest;
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    // Both algorithm and charset are guaranteed on the platform, so these catches
                    // only rewrap.
                    messageDigest = digest.digest(key.getBytes("UTF-8"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException("NoSuchAlgorithmException", e);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("UnsupportedEncodingException", e);
                }
                // MD5 yields 16 bytes, giving 32 hex characters.
                StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
                for (byte b : messageDigest) {
                    int itemHex = b & 0xFF;
                    // Single-digit values are padded, so byte 5 becomes "05" and byte -1 becomes
                    // "ff".
                    if (itemHex < 16) hexString.append("0");
                    hexString.append(Integer.toHexString(itemHex));
                }
                // Only the String hashCode is kept, so distinct keys can share an id; the map put
                // then replaces the earlier request.
                request.n = hexString.toString().hashCode();

                p1.b queue = p1.b.v();
                ((ConcurrentHashMap) queue.b_2).put(request.n, request);

                request.o = 1;
                request.d = ((AtomicInteger) queue.c).incrementAndGet();
                ((l1.b) l1.a_2.z().b).a.submit(new p1.c_2(request));

                int jobId = request.n;
                SharedPreferences.Editor editor = holder.prefsEditor;
                int position = holder.g;
                // When g is -1, c is used instead, both in the key and in the stored value.
                String storeKey = PrefKeys.concat("downloadId", position == -1 ? holder.c : position);
                int resolvedPosition = holder.g;
                editor.putInt(storeKey, (resolvedPosition == -1 ? holder.c : resolvedPosition) + jobId);
                // apply() writes asynchronously, so the value may not be on disk yet when this
                // returns.
                holder.prefsEditor.apply();

                adapter.a.b();
                break;
            }
            case 2: {
                FavoriteRow row = (FavoriteRow) payload;
                Quote quote = (Quote) source;
                e.i_2 context = ((ToastHost) target).context;
                BookmarkStore bookmarks = row.bookmarks;
                ImageView bookmarkButton = row.bookmarkButton;

                int quoteId = quote.id;
                // Toggles on the stored state rather than the icon, so a stale icon still flips
                // correctly.
                if (bookmarks.isBookmarked(quoteId)) {
                    bookmarks.getWritableDatabase().delete("favorites", "id = " + quoteId, null);
                    bookmarkButton.setImageResource(R.drawable.ic_bookmark_border);
                    // The toast is shown before the insert, so it appears even if the insert
                    // fails.
                    e_2.m0(new Toast(context), "\u0627\u0632 \u0645\u062c\u0645\u0648\u0639\u0647 \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062d\u0630\u0641 \u0634\u062f.", context, "warning");
                } else {
                    e_2.m0(new Toast(context), "\u0628\u0647 \u0645\u062c\u0645\u0648\u0639\u0647 \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0627\u0641\u0632\u0648\u062f\u0647 \u0634\u062f.", context, "done");

                    ContentValues values = new ContentValues();
                    values.put("id", Integer.valueOf(quote.id));
                    values.put("text", quote.text);
                    values.put("author", quote.author);
                    values.put("type", quote.type);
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

                String quote = y3.h_2.K0(quoteEditText.getText().toString()).toString();
                String author = y3.h_2.K0(authorEditText.getText().toString()).toString();

                // Both fields must be non-empty after K0; otherwise nothing is stored.
                if (!(quote.length() > 0) || !(author.length() > 0)) {
                    e_2.m0(new Toast(host), "\u0644\u0637\u0641\u0627 \u0647\u0645\u0647 \u0645\u0648\u0627\u0631\u062f \u0631\u0627 \u067e\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f", host, "warning");
                } else {
                    BookmarkStore dao = new BookmarkStore(host);
                    ContentValues values = new ContentValues();
                    values.put("sentence", quote);
                    values.put("author", author);
                    values.put("type", "custom");
                    dao.getWritableDatabase().insert("customquote", null, values);

                    // The inputs are cleared only after a successful branch, so a rejected entry
                    // keeps the user's text.
                    quoteEditText.setText(null);
                    authorEditText.setText(null);
                    e_2.m0(new Toast(host), "\u0646\u0642\u0644 \u0642\u0648\u0644 \u0628\u0647 \u0641\u0647\u0631\u0633\u062a \u0634\u062e\u0635\u06cc \u0627\u0636\u0627\u0641\u0647 \u0634\u062f", host, "done");
                }
            }
        }
    }
}
