/*
 * Resets the quote popup's play button to the play icon when invoked as a Kotlin Function0;
 * PopupActionListener creates one, with a variant per audio folder, each time it hands
 * AudioPlayer.play a callback. The stored variant picks a switch case, but every case, the default
 * included, runs the same steps and returns Unit.INSTANCE.
 */
package app.popup;

import android.widget.ImageView;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.PopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackIconResetTask implements Function0 {
    // Which audio source registered this callback; every variant resets the play icon
    public final int variant;
    public final PopupActivity activity;

    /**
     * The activity reference is kept rather than the view, so invoke reads imageViewPlayPopUp as
     * it is at call time, not as it was when the task was built.
     */
    public PlaybackIconResetTask(PopupActivity popupActivity, int i) {
        this.variant = i;
        this.activity = popupActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ImageView imageView = this.activity.imageViewPlayPopUp;
                // throwUninitializedPropertyAccessException throws, so with the view field unset
                // invoke ends there with UninitializedPropertyAccessException and the null
                // assignment is never reached.
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                    imageView = null;
                }
                imageView.setImageResource(R.drawable.ic_play);
                // The shared Unit is returned, so the caller gets no data back.
                return Unit.INSTANCE;
            case 1:
                ImageView imageView2 = this.activity.imageViewPlayPopUp;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                    imageView2 = null;
                }
                imageView2.setImageResource(R.drawable.ic_play);
                return Unit.INSTANCE;
            case 2:
                ImageView imageView3 = this.activity.imageViewPlayPopUp;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                    imageView3 = null;
                }
                imageView3.setImageResource(R.drawable.ic_play);
                return Unit.INSTANCE;
            // Variant 3, passed for khayyam audio, and any value outside 0 to 2 land here.
            default:
                ImageView imageView4 = this.activity.imageViewPlayPopUp;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                    imageView4 = null;
                }
                imageView4.setImageResource(R.drawable.ic_play);
                return Unit.INSTANCE;
        }
    }
}
