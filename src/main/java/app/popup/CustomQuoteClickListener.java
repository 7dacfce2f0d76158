/*
 * Handles clicks on CustomQuoteActivity's buttons. Index 0 only closes the screen. Any other index
 * opens AddQuoteActivity and then closes CustomQuoteActivity.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.cyvatro.motivitaion.views.AddQuoteActivity;
import com.cyvatro.motivitaion.views.CustomQuoteActivity;

public final class CustomQuoteClickListener implements View.OnClickListener {
    public final int index;
    public final CustomQuoteActivity activity;

    public CustomQuoteClickListener(CustomQuoteActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }


    @Override
    public final void onClick(View it) {
        int i = index;
        CustomQuoteActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.finish();
                return;
            default:
                // The add screen is started from this activity before finish() runs. Finishing
                // afterwards removes CustomQuoteActivity from the back stack, so Back from
                // AddQuoteActivity does not return here.
                activity.startActivity(new Intent(activity, AddQuoteActivity.class));
                activity.finish();
                return;
        }
    }
}
