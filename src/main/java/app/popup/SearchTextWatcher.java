/*
 * Filters MainActivity's quote list as the search text changes. After each edit, it rebuilds the
 * adapter's filtered list from the full quotes list and tells the adapter to redraw.
 * beforeTextChanged and onTextChanged return at once for every index.
 */
package app.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import app.adapters.QuoteAdapter;

import com.cyvatro.motivitaion.views.MainActivity;

import models.Quote;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One watcher class for three kinds of target; only index 0 does work, and its target must be a
 * MainActivity, or the cast throws ClassCastException.
 */
public final class SearchTextWatcher implements TextWatcher {
    // 0 = quote search in MainActivity, 1 = SearchView, otherwise TextInputLayout
    public final int index;
    /**
     * Both View and Activity implement KeyEvent.Callback, so either kind fits this field.
     */
    public final KeyEvent.Callback target;

    public SearchTextWatcher(KeyEvent.Callback target, int i) {
        this.index = i;
        this.target = target;
    }


    @Override
    public final void afterTextChanged(Editable editable) {
        switch (index) {
            case 0:
                // String.valueOf turns the Editable into a plain String for the length check and
                // the contains calls.
                String obj = String.valueOf(editable);
                MainActivity mainActivity = ((MainActivity) target);
                QuoteAdapter quoteAdapter = mainActivity.quotesAdapter;
                // With no adapter, throwUninitializedPropertyAccessException throws.
                if (quoteAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quoteAdapter");
                    throw null;
                }
                // quotes holds the full list and is not changed here. Only filteredQuotes is
                // replaced, so clearing the query brings every quote back.
                List allQuotes = quoteAdapter.quotes;
                // An empty query skips filtering and shows the full list object itself. Otherwise
                // a new list is built; for example, query "love" keeps any quote whose text
                // contains "Love".
                if (obj.length() != 0) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = allQuotes.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        Quote it2 = (Quote) next;
                        // A quote is kept when its text or its author contains the query, ignoring case.
                        if (StringsKt.contains(it2.text, obj, true) || StringsKt.contains(it2.author, obj, true)) {
                            arrayList.add(next);
                        }
                    }
                    allQuotes = arrayList;
                }
                quoteAdapter.filteredQuotes = allQuotes;
                // notifyDataSetChanged redraws every row, because the whole list may have changed.
                quoteAdapter.notifyDataSetChanged();
                return;
            case 1:
                break;
            default:
                break;
        }
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (index) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (index) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
