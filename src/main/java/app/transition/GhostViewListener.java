/*
 * Shows overlayView in the scene root's overlay while a Fade transition runs. The view is added
 * when the transition starts and removed on end or cancel. On end, the original view's
 * save_overlay_view tag is also cleared and this listener unregisters.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.cyvatro.motivitaion.R;

import java.util.ArrayList;

public final class GhostViewListener extends TransitionListenerAdapter {
    public final Fade transition;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View originalView;

    public GhostViewListener(Fade transition, ViewGroup sceneRoot, View overlayView, View originalView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.originalView = originalView;
    }

    @Override
    public final void onTransitionCancel() {
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        this.originalView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionStart() {
        View view = this.overlayView;
        // A parent means the view is already attached somewhere. Instead of adding it again, the
        // transition is cancelled, first through each running animator and then through each
        // listener's onCancel.
        if (view.getParent() != null) {
            Transition transition = this.transition;
            ArrayList arrayList = transition.currentAnimators;
            // Counting down keeps later indexes valid if cancelling an animator removes it from
            // the list.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ((Animator) arrayList.get(size)).cancel();
            }
            ArrayList arrayList2 = transition.listeners;
            if (arrayList2 != null && arrayList2.size() > 0) {
                // Listeners run on a copy, so any listener that removes itself during onCancel
                // does not disturb this loop.
                ArrayList arrayList3 = (ArrayList) transition.listeners.clone();
                int size2 = arrayList3.size();
                for (int i = 0; i < size2; i++) {
                    ((TransitionListener) arrayList3.get(i)).onCancel();
                }
                return;
            }
            return;
        }
        this.sceneRoot.getOverlay().add(view);
    }
}
