package app.transition;

import java.util.ArrayList;

/** A transition made of child transitions, played together or one after another. */
public class TransitionSet extends Transition {
    public ArrayList<Transition> transitions = new ArrayList<>();
    public boolean playTogether = true;
    public boolean started;
    public int changeFlags;

    public TransitionSet addTransition(Transition transition) {
        transitions.add(transition);
        return this;
    }

    /** Clones the children too, so the copy never shares them with this set. */
    @Override
    public TransitionSet clone() {
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList<>();
        for (Transition transition : transitions) {
            clone.addTransition(transition.clone());
        }
        return clone;
    }
}
