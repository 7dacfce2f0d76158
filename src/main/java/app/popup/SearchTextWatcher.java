package app.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.appcompat.widget.SearchView;

import app.adapters.QuoteAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.cyvatro.motivitaion.views.MainActivity;

import models.Quote;

import s3.d_2;

import y3.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One watcher class serves three kinds of target. target must match its index's type, or the cast
 * throws ClassCastException.
 */
public final class SearchTextWatcher implements TextWatcher {
    // 0 = quote search in MainActivity, 1 = SearchView, otherwise TextInputLayout
    public final int index;
    public final KeyEvent.Callback target;

    public SearchTextWatcher(KeyEvent.Callback target, int i) {
        this.index = i;
        this.target = target;
    }


    @Override
    public final void afterTextChanged(Editable editable) {
        switch (index) {
            case 0:
                String obj = String.valueOf(editable);
                MainActivity mainActivity = ((MainActivity) target);
                QuoteAdapter quoteAdapter = mainActivity.quotesAdapter;
                // With no adapter, throw null raises NullPointerException after d_2.g runs.
                if (quoteAdapter == null) {
                    d_2.g("quoteAdapter");
                    throw null;
                }
                List allQuotes = quoteAdapter.quotes;
                // An empty query leaves the full quotes list as the result.
                if (obj.length() != 0) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = allQuotes.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        Quote it2 = (Quote) next;
                        // A quote is kept when h_2.E0 is true for either its text or its author.
                        if (h_2.E0(it2.text, obj) || h_2.E0(it2.author, obj)) {
                            arrayList.add(next);
                        }
                    }
                    // Filtering builds a new list, so the adapter's quotes list itself is never
                    // changed.
                    allQuotes = arrayList;
                }
                quoteAdapter.filteredQuotes = allQuotes;
                quoteAdapter.a.b();
                return;
            case 1:
                // The SearchView case does its work in onTextChanged instead.
                break;
            default:
                // u runs on every change, while n and v run only when k and s are set.
                TextInputLayout textInputLayout = (TextInputLayout) target;
                textInputLayout.u(!textInputLayout.z0, false);
                if (textInputLayout.k) {
                    textInputLayout.n(editable);
                }
                if (textInputLayout.s) {
                    textInputLayout.v(editable);
                }
                break;
        }
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No target needs any work before a change.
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
                SearchView this$0 = ((SearchView) target);
                // The current query is stored in V first, and emptiness is tested on that stored
                // text.
                Boolean valueOf = Boolean.valueOf(TextUtils.isEmpty(this$0.V = this$0.p.getText()));
                this$0.v(!valueOf.booleanValue());
                boolean z = false;
                // u is hidden only when U is set, N is clear and the text is empty. w is shown in
                // exactly that case.
                if (this$0.U && !this$0.N && valueOf.booleanValue()) {
                    this$0.u.setVisibility(8);
                    z = true;
                }
                this$0.w.setVisibility(z ? 0 : 8);
                this$0.r();
                this$0.u();
                charSequence.toString();
                return;
            default:
                return;
        }
    }
}
