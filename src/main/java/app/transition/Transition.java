/*
 * Keeps captured values in two maps keyed by view, and its animators in a list. captureValues
 * fills a map, where a second capture for the same root replaces the first. pause and resume act
 * on every animator, and clone gives a copy that shares none of this state.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A transition on a scene root: the values captured before and after a change, the animators it
 * runs and the listeners told of its progress.
 */
public class Transition implements Cloneable {
    public ArrayList<Animator> currentAnimators = new ArrayList<>();
    /**
     * Null until a list is made; removeListener checks for that before using it.
     */
    public ArrayList<TransitionListener> listeners = null;
    public HashMap<View, TransitionValues> startValues = new HashMap<>();
    public HashMap<View, TransitionValues> endValues = new HashMap<>();

    public Transition removeListener(TransitionListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
        return this;
    }

    /** Records the scene root's values as the start (start true) or end state. */
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        (start ? startValues : endValues).put(sceneRoot, new TransitionValues(sceneRoot));
    }

    public void pause(View sceneRoot) {
        // Walks from the last index down, so an animator that removes itself from the list during
        // the call doesn't cause another to be skipped.
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).pause();
        }
    }

    public void resume(View sceneRoot) {
        // Uses the same order as pause.
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).resume();
        }
    }

    /** A copy with no animators, listeners or captured values. */
    @Override
    public Transition clone() {
        try {
            // super.clone copies the fields as references, so without the reassignments below the
            // lists and maps would be shared with the original.
            Transition clone = (Transition) super.clone();
            clone.currentAnimators = new ArrayList<>();
            clone.listeners = null;
            clone.startValues = new HashMap<>();
            clone.endValues = new HashMap<>();
            return clone;
        } catch (CloneNotSupportedException e) {
            // Transition implements Cloneable, so this branch is never taken.
            return null;
        }
    }
}
