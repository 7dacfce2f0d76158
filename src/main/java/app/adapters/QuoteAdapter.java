/*
 * Feeds a RecyclerView from a list of Quote objects. It keeps the constructor's list and a
 * separate mutable copy, filteredQuotes, which alone sets the item count and the item at each
 * position. onCreateViewHolder inflates item_quote into a QuoteViewHolder2. onBindViewHolder fills
 * that holder's texts and icons, then attaches bookmark, share and play listeners. Those listeners
 * reach the adapter's speaker and context through its public fields.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.motivitaion.R;

import models.Quote;

import base.AppContext;

import app.audio.TtsSpeaker;

import player.AudioPlayer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class QuoteAdapter extends RecyclerView.Adapter {
    public final List quotes;
    public final TtsSpeaker speaker;
    public final AppContext context;

    /**
     * A copy rather than the original list, so changing it leaves quotes intact; the count and
     * positions all index this list.
     */
    public List filteredQuotes;

    public QuoteAdapter(ArrayList allQuotes, TtsSpeaker speaker, AppContext context) {
        super();
        Intrinsics.checkNotNullParameter(allQuotes, "allQuotes");

        this.quotes = allQuotes;
        this.speaker = speaker;
        this.context = context;

        this.filteredQuotes = CollectionsKt.toMutableList(allQuotes);
    }

    @Override
    public final int getItemCount() {
        return this.filteredQuotes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        QuoteViewHolder2 holder = (QuoteViewHolder2) viewHolder;
        TextView authorText = holder.authorText;
        ImageView bkmBtn = holder.bookmarkButton;
        ImageView playBtn = holder.playButton;


        Quote quote = (Quote) this.filteredQuotes.get(position);
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // A new AudioPlayer is made on every bind, so each bound row's play listener pauses or
        // plays only its own player.
        AudioPlayer mplayer = new AudioPlayer(applicationContext, 13);


        int id = quote.id;

        // Turns literal backslash-n pairs stored in the text into real line breaks; the match is
        // case-sensitive.
        String h = StringsKt.replace(quote.text, "\\n", "\n", false);
        holder.quoteText.setText(h);

        // Golestan rows hide the author line; every other type shows it.
        if (Intrinsics.areEqual(quote.type, "golestan")) {
            authorText.setVisibility(View.GONE);
        } else {
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(quote.author);
        }

        // quotes without audio have id 0
        if (id == 0) {
            playBtn.setVisibility(View.GONE);
        } else {
            playBtn.setVisibility(View.VISIBLE);
        }

        TextView titleText = (TextView) holder.titleText;
        String typ = quote.type;

        Intrinsics.checkNotNullParameter(typ, "type");
        // Maps the type to a section title; any type not listed, such as an empty string, gets the
        // last fallback title.
        titleText.setText((typ.equals("hafez")) ? " غزل های حافظ" : typ.equals("verse") ? "آیات قرآن کریم" : typ.equals("englishword") ? "504 لغت انگلیسی" : typ.equals("golestan") ? "گلستان سعدی" : typ.equals("khayyam") ? "رباعیات خیام" : typ.equals("custom") ? "گلچین شخصی" : "نامشخص");

        // The icon reflects the holder's BookmarkStore lookup by quote id at bind time.
        if (holder.bookmarks.isBookmarked(id)) {
            bkmBtn.setImageResource(R.drawable.ic_bookmark);
        } else {
            bkmBtn.setImageResource(R.drawable.ic_bookmark_border);
        }
        // The bookmark button gets a DownloadActionListener built from the holder, quote, this
        // adapter and code 2.
        DownloadActionListener bkmL = new DownloadActionListener(holder, quote, this, 2);
        bkmBtn.setOnClickListener(bkmL);

        // Kind 0 with this adapter as payload matches ActionClickListener's share branch, which
        // casts payload to QuoteAdapter.
        ActionClickListener shareL = new ActionClickListener((Object) quote,  0, this);
        holder.shareButton.setOnClickListener(shareL);

        PlayClickListener playL = new PlayClickListener((QuoteAdapter) this, (Quote) quote, (AudioPlayer) mplayer, (QuoteViewHolder2) holder);
        playBtn.setOnClickListener(playL);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quote, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new QuoteViewHolder2(inflate);
    }

}
