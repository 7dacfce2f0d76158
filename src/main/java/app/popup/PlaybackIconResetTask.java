package app.popup;

import android.widget.ImageView;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.views.PopupActivity;

import callback.Callback;
import checks.KotlinIntrinsics;
import result.EmptyResult;

/**
 * Given to the player's play() call. When invoked, it puts the popup's play icon back.
 */
public final class PlaybackIconResetTask implements Callback {
    // Which audio source registered this callback; every variant resets the play icon
    public final int variant;
    public final PopupActivity activity;

    public PlaybackIconResetTask(PopupActivity popupActivity, int i) {
        this.variant = i;
        this.activity = popupActivity;
    }

    @Override // callback.Callback
    public final Object invoke() {
        // All variants do the same thing. The value records only which source created the task: 0
        // verse, 1 hafez, 2 golestan, 3 khayyam. Any other value falls to default with the same
        // effect.
        switch (this.variant) {
            case 0:
                ImageView imageView = this.activity.imageViewPlayPopUp;
                if (imageView == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                    imageView = null;
                }
                imageView.setImageResource(R.drawable.ic_play);
                // The shared empty result is returned, so the caller gets no data back.
                return EmptyResult.INSTANCE;
            case 1:
                ImageView imageView2 = this.activity.imageViewPlayPopUp;
                if (imageView2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                    imageView2 = null;
                }
                imageView2.setImageResource(R.drawable.ic_play);
                return EmptyResult.INSTANCE;
            case 2:
                ImageView imageView3 = this.activity.imageViewPlayPopUp;
                if (imageView3 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                    imageView3 = null;
                }
                imageView3.setImageResource(R.drawable.ic_play);
                return EmptyResult.INSTANCE;
            default:
                ImageView imageView4 = this.activity.imageViewPlayPopUp;
                if (imageView4 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("imageViewPlayPopUp");
                    imageView4 = null;
                }
                imageView4.setImageResource(R.drawable.ic_play);
                return EmptyResult.INSTANCE;
        }
    }
}
