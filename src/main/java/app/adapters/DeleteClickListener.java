/*
 * Deletes one saved quote when its delete icon is tapped: the row is removed from the customquote
 * table by id, then from the adapter's shared list, and the RecyclerView is told which rows were
 * removed and shifted.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import db.BookmarkStore;

import models.LogEntry;

import java.util.ArrayList;

public final class DeleteClickListener implements View.OnClickListener {
    public final QuoteViewHolder holder;
    public final LogEntry quote;
    public final QuoteLogAdapter adapter;
    public final int position;
    public DeleteClickListener(QuoteViewHolder holder, LogEntry quote, QuoteLogAdapter adapter, int position) {
        this.holder = holder;
        this.quote = quote;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // باز کردن دیتابیس مستقیماً
        QuoteViewHolder holder = this.holder;
        Context context = holder.deleteView.getContext();

        BookmarkStore dbHelper = new BookmarkStore(context);
        // This runs before the position check below, independent of it, and matches the row by the
        // quote's id rather than by its place in the list.
        dbHelper.getWritableDatabase().delete("customquote", "id = ?", new String[]{String.valueOf(quote.id)});
        dbHelper.close();

        // حذف از UI
        QuoteLogAdapter adapter = this.adapter;
        ArrayList<LogEntry> quotes = adapter.quotes;
        int pos = this.position;
        // The position was captured when the row was bound, and this range check keeps an
        // out-of-range index from throwing on remove.
        if (pos >= 0 && pos < quotes.size()) {
            quotes.remove(pos);
            adapter.notifyItemRemoved(pos);
            adapter.notifyItemRangeChanged(pos, quotes.size());
        }
        Toast.makeText(holder.itemView.getContext(), "با موفقیت حذف شد", Toast.LENGTH_SHORT).show();

    }
}
