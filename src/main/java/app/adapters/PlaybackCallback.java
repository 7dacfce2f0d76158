/*
 * Resets a row's play button to the play icon when invoked. It implements Kotlin's Function0, so
 * AudioPlayer.play can take it as a no-argument lambda.
 */
package app.adapters;

import com.cyvatro.motivitaion.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PlaybackCallback implements Function0 {
    public final int kind;
    public final QuoteViewHolder2 holder;

    public PlaybackCallback(QuoteViewHolder2 holder,int kind) {
        this.kind=kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Every case, including default, sets the same icon, so kind does not change the outcome.
        switch (this.kind){
            case 1:
                this.holder.playButton.setImageResource(R.drawable.ic_play);
                break;
            case 2:
                this.holder.playButton.setImageResource(R.drawable.ic_play);
                break;
            case 3:
                this.holder.playButton.setImageResource(R.drawable.ic_play);
                break;

            default:
                this.holder.playButton.setImageResource(R.drawable.ic_play);
                break;
        }

        // Function0 must return a value, and Unit.INSTANCE is Kotlin's value for "no result".
        return Unit.INSTANCE;
    }
}
