/*
 * Dialog button handler whose behavior is fixed by the mode given at construction. Mode 0
 * dismisses the dialog and shows an error-tagged toast. Mode 1 does the same but needs a
 * LogActivity host. Any other mode needs a MainActivity host and opens the system request to
 * exempt this package from battery optimizations.
 */
package app.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.emoji2.text.ToastUtils;

import base.AppContext;
import kotlin.jvm.internal.Intrinsics;

import com.cyvatro.motivitaion.views.LogActivity;
import com.cyvatro.motivitaion.views.MainActivity;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;


    public OptionClickListener(AppContext appContext, int mode) {
        this.mode = mode;
        this.activity = appContext;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final Activity activity = this.activity;

        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                ToastUtils.showToast(new Toast(activity), "حذف فایل با خطا مواجه شد", activity, "error");
                break;
            case 1:
                // This cast throws ClassCastException unless the activity passed to the
                // constructor is a LogActivity.
                LogActivity logActivity = (LogActivity) activity;

                dialogInterface.dismiss();
                ToastUtils.showToast(new Toast(logActivity), "حذف تاریخچه لغو شد", logActivity, "error");
                break;
            default:

                // As with mode 1, any other host class makes this cast throw ClassCastException.
                MainActivity mainActivity = (MainActivity) activity;

                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The request must name an app as a package URI, which is "package:" followed
                    // by this app's package name from getPackageName().
                    Uri uri = Uri.parse("package:" + mainActivity.getPackageName());
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                    intent.setData(uri);
                    mainActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mainActivity, "خطا: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

        }
    }
}
