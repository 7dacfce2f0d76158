/*
 * Forwards text-to-speech progress to the owning TtsSpeaker, invoking its completion callback when
 * an utterance finishes.
 */
package app.audio;

import android.speech.tts.UtteranceProgressListener;

import kotlin.jvm.functions.Function0;

/**
 * کنترل وضعیت شروع و پایان پخش گفتار.
 */
public final class TtsProgressListener extends UtteranceProgressListener {
    public final TtsSpeaker owner;

    public TtsProgressListener(TtsSpeaker owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone(String utteranceId) {
        // The utterance id is ignored, so every finished utterance fires the callback.
        Function0 callback = owner.completionCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Errors are ignored, so a failed utterance never reaches the completion callback.
     */
    @Override
    public final void onError(String utteranceId) {
    }

    @Override
    public final void onStart(String utteranceId) {
    }
}
