/*
 * Builds a custom toast view in code and fills in a share intent, as static helpers with no shared
 * state. showToast picks a colour and an icon by kind, lays the icon and white text in a rounded
 * horizontal box padded by 12dp, and shows it on the caller's Toast. shareQuote turns a Quote into
 * plain text for the system chooser.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvatro.motivitaion.R;

import models.Quote;

/**
 * The app's toasts, with an icon and a colour for their kind, and the share sheet for a quote.
 */
public final class ToastUtils {
    /**
     * Private, so the helpers are only reached statically.
     */
    private ToastUtils() {
    }

    /** Shows toast with text; kind is done, error, warning or info. */
    public static void showToast(Toast toast, String text, Context context, String kind) {
        int color;
        int icon;
        // Matching is exact and case-sensitive. Any other value, including "info", takes the
        // default blue and the info icon, and a null kind throws NullPointerException from the
        // string switch.
        switch (kind) {
            case "done":
                color = 0xFF2E7D32;
                icon = R.drawable.ic_check;
                break;
            case "error":
                color = 0xFFC62828;
                icon = android.R.drawable.ic_delete;
                break;
            case "warning":
                color = 0xFFEF6C00;
                icon = android.R.drawable.ic_dialog_alert;
                break;
            default:
                color = 0xFF1565C0;
                icon = android.R.drawable.ic_dialog_info;
        }
        // Converts 12dp to pixels: at density 2.0 this is 24, and the cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Reuses the padding's pixel value as the corner radius, so the corners scale with density
        // like the padding.
        background.setCornerRadius(padding);
        layout.setBackground(background);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        layout.addView(image);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        // Left padding only, to space the text from the icon.
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        // Replaces whatever view the given Toast had and forces the short duration, whatever the
        // caller set.
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Opens a chooser that sends the quote's text, with real line breaks, and its author. */
    public static void shareQuote(Quote quote, Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // Turns each stored backslash-n pair into a real line break, then adds a blank line and
        // the author: a stored text of a, backslash-n, b by author X gives the lines a, b, an
        // empty line, X.
        send.putExtra(Intent.EXTRA_TEXT, quote.text.replace("\\n", "\n") + "\n\n" + quote.author);
        // The chooser lets the user pick the target app, and its title is a fixed string.
        context.startActivity(Intent.createChooser(send, "اشتراک گذاری"));
    }
}
