/*
 * Starts delayed transitions on a view hierarchy. beginDelayedTransition captures the current
 * state of a laid-out root and registers a listener that runs before its next draw. Shared static
 * state tracks which roots are pending and which transitions are running on each root.
 */
package app.transition;

import android.view.ViewGroup;

import com.cyvatro.motivitaion.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

public abstract class TransitionManager {

    /**
     * Used when no transition is given. playTogether ends false, so its three children run one
     * after another in the order added.
     */
    public static final TransitionSet DEFAULT_TRANSITION;
    /**
     * Per-thread map from scene root to its running transitions, held weakly so it can be
     * collected and rebuilt.
     */
    public static final ThreadLocal<WeakReference<ArrayMap>> RUNNING_TRANSITIONS = new ThreadLocal<>();
    /**
     * Roots that already have a transition requested; further calls ignore a root in this list.
     */
    public static final ArrayList<ViewGroup> PENDING_SCENE_ROOTS = new ArrayList<>();

    static {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.transitions = new ArrayList<>();
        transitionSet.playTogether = true;
        transitionSet.started = false;
        transitionSet.changeFlags = 0;
        transitionSet.playTogether = false;
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new AutoTransition());
        transitionSet.addTransition(new Fade(1));
        DEFAULT_TRANSITION = transitionSet;
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        ArrayList<ViewGroup> arrayList = PENDING_SCENE_ROOTS;
        if (arrayList.contains(sceneRoot)) {
            return;
        }
        // Only roots for which ViewCompat.isLaidOut returns true are handled. Any other root is neither added to
        // the pending list nor given a transition.
        if (ViewCompat.isLaidOut(sceneRoot)) {
            arrayList.add(sceneRoot);
            // Cloning keeps both the shared default and the caller's instance from being changed
            // by this run.
            Transition transitionClone = (transition == null ? DEFAULT_TRANSITION : transition).clone();
            ArrayList arrayList2 = (ArrayList) getRunningTransitions().getOrDefault(sceneRoot, null);
            // Transitions already running on this root are paused before the new one captures its
            // values.
            if (arrayList2 != null && arrayList2.size() > 0) {
                int size = arrayList2.size();
                for (int i = 0; i < size; i++) {
                    ((Transition) arrayList2.get(i)).pause(sceneRoot);
                }
            }
            if (transitionClone != null) {
                transitionClone.captureValues(sceneRoot, true);
            }
            if (sceneRoot.getTag(R.id.transition_current_scene) != null) {
                throw new ClassCastException();
            }
            sceneRoot.setTag(R.id.transition_current_scene, null);
            if (transitionClone != null) {
                SceneAttachListener sceneAttachListener = new SceneAttachListener();
                sceneAttachListener.transition = transitionClone;
                sceneAttachListener.sceneRoot = sceneRoot;
                // The listener is registered for both attach-state changes and pre-draw, so it
                // learns when the root is detached and when it is about to draw.
                sceneRoot.addOnAttachStateChangeListener(sceneAttachListener);
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(sceneAttachListener);
            }
        }
    }

    /**
     * Returns this thread's map, creating and storing a new empty one on first use or after the
     * previous one was collected.
     */
    public static ArrayMap getRunningTransitions() {
        ThreadLocal<WeakReference<ArrayMap>> threadLocal = RUNNING_TRANSITIONS;
        Reference<ArrayMap> weakReference = threadLocal.get();
        if (weakReference != null) {
            ArrayMap bVar = weakReference.get();
            if (bVar != null) {
                return bVar;
            }
        }
        ArrayMap bVar2 = new ArrayMap();
        threadLocal.set(new WeakReference<>(bVar2));
        return bVar2;
    }
}
