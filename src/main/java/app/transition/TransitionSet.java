/*
 * Children stay in insertion order and may repeat, and playTogether starts true. addTransition
 * returns the set, so calls can be chained.
 */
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
}
