/*
 * Adds no fields or overrides of its own, so it behaves as a plain Transition.
 */
package app.transition;

/** A fade: TransitionManager builds one to fade in (mode 1) and one to fade out (mode 2). */
public class Fade extends Transition {
    public Fade(int mode) {
    }
}
