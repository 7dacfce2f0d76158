package app.transition;

/** The automatic transition that TransitionManager's default set places between its two fades. */
public class AutoTransition extends TransitionSet {
}
