/*
 * Handles taps on the contact dialog's rows, with each instance bound to one index. Index 0
 * composes an email, 1 to 3 open web profile pages with a VIEW intent, and any other index opens
 * the phone dialer with a number filled in. ValueHolder builds one instance per row, in that
 * order.
 */
package app.popup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvatro.motivitaion.views.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;


    public MainActivityClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = index;
        MainActivity activity = this.activity;
        switch (i) {
            case 0: {
                // SENDTO with a bare mailto: URI limits the choice to email apps. The recipient
                // and subject go in as extras, and EXTRA_EMAIL must be a String array.
                Intent intent = new Intent("android.intent.action.SENDTO");
                Uri uri = Uri.parse("mailto:");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                intent.setData(uri);
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@app.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "ارتباط با ما (ویجت روزانه پنچره نور)");
                // Wrapping the intent in a chooser asks the user to pick an app each time instead
                // of using a default; the null Bundle means no launch options.
                activity.startActivity(Intent.createChooser(intent, "ویجت روزانه پنجره نور"), null);
                return;
            }
            case 1: {
                Uri uri = Uri.parse("https://x.com/exampleuser");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            case 2: {
                Uri uri = Uri.parse("https://instagram.com/exampleuser");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            case 3: {
                Uri uri = Uri.parse("https://t.me/exampleuser");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            default: {
                // ACTION_DIAL only opens the dialer with the number entered and does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL");
                Uri uri = Uri.parse("tel:5550123");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                intent.setData(uri);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
