/*
 * Callbacks for a transition's life; only onTransitionEnd receives the transition itself.
 */
package app.transition;

/** Told when a transition starts, ends or is cancelled. */
public interface TransitionListener {
    void onTransitionStart();

    void onTransitionEnd(Transition transition);

    void onCancel();
}
