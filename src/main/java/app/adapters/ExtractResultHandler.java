/*
 * Receives the outcome of an extraction as a Kotlin two-argument callback: a Boolean success flag
 * and a String. On success it shows a done toast and deletes the item's file from the activity's
 * files directory. On failure it shows an error toast and leaves the file in place.
 */
package app.adapters;

import android.widget.Toast;

import androidx.emoji2.text.ToastUtils;

import models.DownloadItem;

import com.cyvatro.motivitaion.views.DownloadActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtractResultHandler implements Function2 {
    public final DownloadAdapter adapter;
    public final DownloadItem item;

    public ExtractResultHandler(DownloadAdapter adapter, DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final Object invoke(Object p1, Object p2) {
        DownloadActivity ctx = this.adapter.activity;
        boolean succeeded = ((Boolean)p1).booleanValue();
        String message = (String)p2;
        if(succeeded) {
            ToastUtils.showToast(new Toast(ctx), "\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0633\u062a\u062e\u0631\u0627\u062c \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", ctx, "done");
            new File(ctx.getFilesDir(), this.item.fileName).delete();
        }
        else {
            ToastUtils.showToast(new Toast(ctx), "\u0641\u0631\u0622\u06cc\u0646\u062f \u0627\u0633\u062a\u062e\u0631\u0627\u062c \u0628\u0627 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f", ctx, "error");
        }

        // Returns Unit because the Kotlin function type expects a value even when there is nothing
        // to give back.
        return Unit.INSTANCE;
    }
}
