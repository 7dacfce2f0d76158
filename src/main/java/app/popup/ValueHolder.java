package app.popup;

/**
 * Stores one object, set once in the constructor, for both implemented interfaces.
 */
public final class ValueHolder implements m2.c_2, l0.d_2 {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
