/*
 * Immutable value whose four fields mirror the columns BookmarkStore reads; custom quotes arrive
 * with id 0 and type "custom".
 */
package models;

import java.io.Serializable;

/**
 * One quote as the lists, the popup and the widget show it. Serializable so that it can travel as
 * an intent extra (ShareHandlerActivity reads it back).
 */
public final class Quote implements Serializable {
    public final int id;
    public final String text;
    public final String author;
    public final String type;

    public Quote(int id, String text, String author, String type) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.type = type;
    }
}
