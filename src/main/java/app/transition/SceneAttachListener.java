/*
 * Is registered as both a pre-draw and a detach listener on the scene root. Both fields must be
 * set before registering, since both handlers use sceneRoot. The shared state is
 * TransitionManager's pending set and its running map: whether the root is still in the pending
 * set decides if the draw starts the transition.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Waits for the scene root's next draw to capture the transition's end values and mark it running
 * on that root (resuming the ones paused for it). A root detached first just drops the pending
 * transition.
 */
public final class SceneAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public Transition transition;
    public ViewGroup sceneRoot;

    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // The listeners are removed first, so this runs at most once per registration.
        removeListeners();
        // If the root is no longer pending, for example because a detach cleared it, nothing
        // starts, and returning true still lets the frame draw.
        if (!TransitionManager.PENDING_SCENE_ROOTS.remove(sceneRoot)) {
            return true;
        }
        ArrayList running = (ArrayList) TransitionManager.getRunningTransitions().get(sceneRoot);
        // The root's running list is created on first use and stored back in the map.
        if (running == null) {
            running = new ArrayList();
            TransitionManager.getRunningTransitions().put(sceneRoot, running);
        }
        // The earlier transitions are resumed before the new one joins the list, so the loop never
        // sees it. Adding inside the loop would throw ConcurrentModificationException.
        for (Object paused : running) {
            ((Transition) paused).resume(sceneRoot);
        }
        running.add(transition);
        // false stores the root under endValues.
        transition.captureValues(sceneRoot, false);
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Clears both listeners and the pending mark, so this transition is neither started nor
        // added to the running list.
        removeListeners();
        TransitionManager.PENDING_SCENE_ROOTS.remove(sceneRoot);
    }
}
