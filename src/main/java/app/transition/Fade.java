package app.transition;

/** Fades views in (mode 1) or out (mode 2). */
public class Fade extends Transition {
    public static final int IN = 1;
    public static final int OUT = 2;
    public final int mode;

    public Fade(int mode) {
        this.mode = mode;
    }
}
