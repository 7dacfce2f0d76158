package app.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c1.e0_2;

public final class ScrollToLastClickListener implements View.OnClickListener {
    public final int index;
    public final RecyclerView recyclerView;

    public ScrollToLastClickListener(RecyclerView recyclerView, int index) {
        this.index = index;
        this.recyclerView = recyclerView;
    }

    // moves the list to its last item
    @Override
    public final void onClick(View it) {
        int i = index;
        RecyclerView recyclerView = this.recyclerView;
        // Both branches behave the same, so index has no effect here.
        switch (i) {
            case 0: {
                e0_2 adapter = recyclerView.getAdapter();
                // Targets the last position, item count minus 1. With no adapter the target is 0,
                // and an empty adapter gives -1.
                recyclerView.c0(adapter != null ? adapter.a() - 1 : 0);
                return;
            }
            default: {
                e0_2 adapter = recyclerView.getAdapter();
                recyclerView.c0(adapter != null ? adapter.a() - 1 : 0);
                return;
            }
        }
    }
}
