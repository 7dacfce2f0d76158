package app.popup;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.MainActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The type tabs' listener: a selected tab loads its type (the first tab every quote) and tints its
 * icon; an unselected tab loses the tint.
 */
public final class MainActivityCallback implements TabLayout.OnTabSelectedListener {
    // The tabs of activity_main in order; null lists every quote.
    public static final String[] TYPES = {null, "hafez", "verse", "englishword", "golestan", "khayyam", "custom"};
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.loadQuotes(TYPES[tab.getPosition()]);
        Drawable icon = tab.getIcon();
        if (icon != null) {
            icon.setTint(ContextCompat.getColor(activity, R.color.tab_icon_selected));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Drawable icon = tab.getIcon();
        if (icon != null) {
            icon.setTintList(null);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
