/*
 * Subclasses override only the callbacks they need.
 */
package app.transition;

/** A TransitionListener that does nothing; a cancel reaches onTransitionCancel. */
public class TransitionListenerAdapter implements TransitionListener {
    @Override
    public void onTransitionStart() {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    /**
     * A subclass reacts to a cancel by overriding this rather than onCancel, because onCancel only
     * forwards here.
     */
    public void onTransitionCancel() {
    }

    @Override
    public void onCancel() {
        onTransitionCancel();
    }
}
