/*
 * Pairs a view with a map of the values recorded for it during a transition, with equality,
 * hashing and a readable dump based on those two.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();
    public final ArrayList targetedTransitions = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues = (TransitionValues) obj;
        // Views compare by identity and maps by content. targetedTransitions plays no part in
        // equals or hashCode, which keeps the two consistent.
        return this.view == transitionValues.view && this.values.equals(transitionValues.values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String sb = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n" + "    view = " + this.view + "\n" + "    values:";
        // After the header, each key is printed on its own line, indented by four spaces.
        for (String str : (Set<String>) this.values.keySet()) {
            sb = sb + "    " + str + ": " + this.values.get(str) + "\n";
        }
        return sb;
    }
}
