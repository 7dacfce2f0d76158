/*
 * Pairs a colour's shown name with its value, so the configure spinner can display one and save
 * the other.
 */
package app.models;

/**
 * A colour offered for the widget's background: its shown name and its ARGB value.
 */
public final class ColorItem {
    public final String name;
    public final int color;

    public ColorItem(String name, int color) {
        this.name = name;
        this.color = color;
    }
}
