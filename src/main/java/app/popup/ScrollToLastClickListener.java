/*
 * Scrolls a RecyclerView smoothly to its last item when clicked; both index values take the same
 * path.
 */
package app.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        switch (i) {
            case 0: {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // The last position is the item count minus one, so 10 items scroll to position 9.
                // With no adapter attached, the target falls back to position 0.
                recyclerView.smoothScrollToPosition(adapter != null ? adapter.getItemCount() - 1 : 0);
                return;
            }
            default: {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                recyclerView.smoothScrollToPosition(adapter != null ? adapter.getItemCount() - 1 : 0);
                return;
            }
        }
    }
}
