package app.transition;

/** Fades out what leaves, then fades in what arrives, one after another. */
public class AutoTransition extends TransitionSet {
    public AutoTransition() {
        playTogether = false;
        addTransition(new Fade(Fade.OUT));
        addTransition(new Fade(Fade.IN));
    }
}
