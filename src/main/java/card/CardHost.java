/*
 * Sends padding to CardView's content padding rather than the view's own padding, so the
 * background still fills the card while the children are inset.
 */
package card;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/** A card view with its background; the padding it is given pads the card's content. */
public class CardHost {
    public final Drawable background;
    public final CardView cardView;

    public CardHost(CardView cardView, Drawable background) {
        this.cardView = cardView;
        this.background = background;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        cardView.setContentPadding(left, top, right, bottom);
    }
}
