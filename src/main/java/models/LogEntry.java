/*
 * Immutable value set once in the constructor. getCustomQuotes fills it from customquote, and
 * findQuotes turns it back into a Quote, using destination as the author.
 */
package models;

/**
 * A row of the widget history (logs) or of the custom quotes. category is the quote's type,
 * destination its author and date the timestamp, empty for a custom quote.
 */
public final class LogEntry {
    public final int id;
    public final String category;
    public final String text;
    public final String destination;
    public final String date;

    public LogEntry(int id, String category, String text, String destination, String date) {
        this.id = id;
        this.category = category;
        this.text = text;
        this.destination = destination;
        this.date = date;
    }
}
