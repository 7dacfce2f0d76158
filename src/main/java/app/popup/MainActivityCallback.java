package app.popup;

import com.cyvatro.motivitaion.views.MainActivity;

/**
 * Keeps a MainActivity for the v2.d_2 interface and declares no methods of its own.
 */
public final class MainActivityCallback implements v2.d_2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
