/*
 * Handles a dialog button for one of two deletions, picked by the mode given at construction. In
 * mode 0 the clicked directory is walked children first and each entry is deleted. A single toast,
 * tagged done or error, then reports whether every entry is gone. Other modes clear a database
 * table and recreate the host activity. Each path that completes dismisses the dialog.
 */
package app.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import androidx.emoji2.text.ToastUtils;

import base.AppContext;
import db.BookmarkStore;

import com.cyvatro.motivitaion.views.LogActivity;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.sequences.Sequence;

/**
 * Dialog button handler. Mode 0 deletes every entry that a bottom-up walk over the clicked directory
 * yields. Any other mode empties the "logs" table and needs a BookmarkStore target and a
 * LogActivity host, or the casts throw ClassCastException.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * The class of this object depends on mode: a File in mode 0, a BookmarkStore in any other
     * mode.
     */
    public final Object target;
    public final Activity activity;
    public final int mode;

    public DeleteClickListener(Object clickedObject, AppContext appContext, int mode) {
        this.mode = mode;
        this.target = clickedObject;
        this.activity = appContext;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final Activity activity = this.activity;
        final Object clickedObject = this.target;
        switch (mode) {
            case 0:
                File dir = (File) clickedObject;
                if (dir.exists() && dir.isDirectory()) {
                    PrefKeys.putInt("direction", 2);
                    // Bottom-up order yields a directory's contents before the directory, so each
                    // directory is already empty when its delete() runs, and the clicked directory
                    // itself comes last. The sequence is lazy, so nothing touches the disk until
                    // it is iterated below.
                    Sequence walk = FilesKt.walk(dir, FileWalkDirection.BOTTOM_UP);
                    // Both branches after the inner loop return, so this loop body runs only once.
                    while (true) {
                        boolean iterationSuccessful = false;
                        boolean allDeletionsSuccessful = true;
                        Iterator walkIterator = walk.iterator();
                        // every file is attempted; a single failure marks the whole deletion as failed
                        while (walkIterator.hasNext()) {
                            File fileToDelete = (File) walkIterator.next();
                            // An entry counts as deleted if delete() succeeds or if it no longer
                            // exists. For example, if dir holds a.txt and a.txt cannot be removed,
                            // the walk yields a.txt and then the non-empty dir, both fail, and the
                            // error toast follows.
                            if (fileToDelete.delete() || !fileToDelete.exists()) {
                                iterationSuccessful = true;
                            } else {
                                iterationSuccessful = false;
                            }
                            if (!iterationSuccessful) {
                                allDeletionsSuccessful = false;
                            }
                        }
                        boolean allIterationsSuccessful = allDeletionsSuccessful;
                        if (allIterationsSuccessful) {
                            ToastUtils.showToast(new Toast(activity), "حذف فایل با موفقیت انجام شد", activity, "done");
                            dialogInterface.dismiss();
                            return;
                        } else {
                            ToastUtils.showToast(new Toast(activity), "حذف فایل با خطا مواجه شد", activity, "error");
                            dialogInterface.dismiss();
                            return;
                        }
                    }
                } else {
                    // A missing path or a plain file only closes the dialog, with no toast. The
                    // break leaves the switch without reaching the default branch.
                    dialogInterface.dismiss();
                    break;
                }
            default:
                BookmarkStore store = (BookmarkStore) clickedObject;
                LogActivity logActivity = (LogActivity) activity;

                SQLiteDatabase db = store.getWritableDatabase();
                db.delete("logs", null, null);
                ToastUtils.showToast(new Toast(logActivity), "تاریخچه با موفقیت پاک شد", logActivity, "done");
                // recreate() restarts the activity with a new instance, so its screen is rebuilt
                // after the rows are removed.
                logActivity.recreate();
                dialogInterface.dismiss();
                break;
        }
    }
}
