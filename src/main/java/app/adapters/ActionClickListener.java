/*
 * Handles a click in one of two ways, chosen by an integer kind. Kind 0 shares a quote through
 * ToastUtils, using the context held by the adapter passed as payload. Any other kind treats
 * target as a LogActivity and payload as a BookmarkStore, and shows a yes/no dialog. Its positive
 * button hands both objects to DeleteClickListener with code 1.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.View;

import app.actions.DeleteClickListener;
import app.actions.OptionClickListener;

import androidx.emoji2.text.ToastUtils;

import db.BookmarkStore;

import com.cyvatro.motivitaion.views.LogActivity;

import models.Quote;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; together with kind it decides how target and payload are cast in
     * onClick.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // kind 0 shares a quote; any other kind asks before clearing the widget history
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ToastUtils.shareQuote((Quote) target, ((QuoteAdapter) payload).context);
                return;
            default:
                // The casts rely on callers pairing kind with matching objects; a mismatched pair
                // throws ClassCastException when clicked.
                LogActivity activity = (LogActivity) target;
                BookmarkStore bkmStore = (BookmarkStore) payload;
                AlertDialog.Builder bl = new AlertDialog.Builder(activity);
                bl.setTitle(
                        "حذف تاریخچه ویجت");
                bl.setMessage(
                        "از حذف تاریخچه ویجت ها اطمینان دارید؟");
                // Both buttons get code 1, and the dialog is built fresh on every click.
                bl.setPositiveButton(
                        "بله",
                        new DeleteClickListener(bkmStore, activity, 1));
                bl.setNegativeButton(
                        "خیر",
                        new OptionClickListener(activity, 1));
                bl.create().show();
                return;
        }
    }
}
