/*
 * Holds the views of one item_quote row so the adapter can fill them without searching the layout
 * again. The constructor looks up three text views and three image buttons once and fails fast if
 * any id is missing. It also creates a BookmarkStore from the row's context, which the adapter
 * uses to pick the bookmark icon.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import db.BookmarkStore;

import com.cyvatro.motivitaion.R;

import kotlin.jvm.internal.Intrinsics;

public final class QuoteViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView quoteText;
    public final TextView authorText;
    public final TextView titleText;

    public final ImageView playButton;
    public final ImageView shareButton;
    public final ImageView bookmarkButton;

    /**
     * Each holder has its own BookmarkStore, created once per holder rather than on each bind.
     */
    public final BookmarkStore bookmarks;

    public QuoteViewHolder2(View itemView) {
        super(itemView);

        View findViewById = itemView.findViewById(R.id.txtQuote);
        // This check throws NullPointerException at construction if the layout lacks this id,
        // rather than failing later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.quoteText = (TextView) findViewById;

        findViewById = itemView.findViewById(R.id.txtAuthor);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.authorText = (TextView) findViewById;

        findViewById = itemView.findViewById(R.id.titleTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;


        findViewById = itemView.findViewById(R.id.quotePlay);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.playButton = (ImageView) findViewById;

        findViewById = itemView.findViewById(R.id.quoteShare);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.shareButton = (ImageView) findViewById;


        findViewById = itemView.findViewById(R.id.quoteBookMark);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.bookmarkButton = (ImageView) findViewById;
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The row view's context is used here; the adapter uses its own context for audio and
        // sharing.
        this.bookmarks = new BookmarkStore(context);
    }


}
