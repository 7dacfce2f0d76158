/*
 * Routes drawer menu taps from MainActivity. Four items open other screens, the period item opens
 * a bottom sheet whose number picker sets the widget's update period, and the contact item opens a
 * bottom sheet of contact rows. Each dialog hands its clicks to TimePickerClickListener or
 * MainActivityClickListener, which rely on the lists and row order built here.
 */
package app.popup;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.CustomQuoteActivity;
import com.cyvatro.motivitaion.views.DownloadActivity;
import com.cyvatro.motivitaion.views.FavoritesActivity;
import com.cyvatro.motivitaion.views.LogActivity;
import com.cyvatro.motivitaion.views.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The drawer menu's listener: it opens the item's screen or dialog, then closes the drawer. value
 * is the MainActivity that owns the drawer.
 */
public final class ValueHolder implements NavigationView.OnNavigationItemSelectedListener {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) value;
        int id = item.getItemId();
        if (id == R.id.nav_favorites) {
            activity.startActivity(new Intent(activity, FavoritesActivity.class));
        } else if (id == R.id.nav_custom) {
            activity.startActivity(new Intent(activity, CustomQuoteActivity.class));
        } else if (id == R.id.nav_download) {
            activity.startActivity(new Intent(activity, DownloadActivity.class));
        } else if (id == R.id.nav_log) {
            activity.startActivity(new Intent(activity, LogActivity.class));
        } else if (id == R.id.nav_period) {
            showPeriodDialog(activity);
        } else if (id == R.id.nav_contact) {
            showContactDialog(activity);
        }
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
        // Returning true tells NavigationView the item was handled and shows it as selected.
        return true;
    }

    private static void showPeriodDialog(MainActivity activity) {
        // values and labels share positions, so position 3 is 12 hours together with its label.
        ArrayList<Integer> values = new ArrayList<>(Arrays.asList(1, 3, 6, 12, 24, 48));
        List<String> labels = Arrays.asList("۱ ساعت", "۳ ساعت", "۶ ساعت", "۱۲ ساعت", "۲۴ ساعت", "۴۸ ساعت");
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_period);
        NumberPicker picker = dialog.findViewById(R.id.periodPicker);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(labels.toArray(new String[0]));
        // The long hourPeriod is cast to int so it boxes to an Integer that indexOf can match
        // against the list. A period not in the list gives -1, which Math.max turns into 0, while
        // hourPeriod 12 selects position 3.
        picker.setValue(Math.max(0, values.indexOf((int) activity.hourPeriod)));
        dialog.findViewById(R.id.btnConfirmPeriod).setOnClickListener(new TimePickerClickListener(picker, values, activity, dialog, labels));
        dialog.show();
    }

    private static void showContactDialog(MainActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_contact);
        // Row order sets each listener's index: email is 0, the three web profiles are 1 to 3, and
        // phone is 4, which MainActivityClickListener's default branch handles.
        int[] ids = {R.id.contactEmail, R.id.contactX, R.id.contactInstagram, R.id.contactTelegram, R.id.contactPhone};
        for (int i = 0; i < ids.length; i++) {
            View view = dialog.findViewById(ids[i]);
            view.setOnClickListener(new MainActivityClickListener(activity, i));
        }
        dialog.show();
    }
}
