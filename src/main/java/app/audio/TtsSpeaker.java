/*
 * Wraps Android TextToSpeech: the constructor starts the engine, onInit marks it ready once US
 * English is usable and picks a voice, and speak queues text only after that. Finished utterances
 * reach the completion callback through a TtsProgressListener.
 */
package app.audio;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.playback.PlaybackFinishAction;

/**
 * مدیریت تبدیل متن به گفتار و پخش صوتی با قابلیت ارسال کران پایان پخش.
 */
public final class TtsSpeaker implements TextToSpeech.OnInitListener {
    public final Function0 completionCallback;
    public final TextToSpeech tts;
    /**
     * Stays false until onInit succeeds; while false, speak drops its text without queuing it.
     */
    public boolean ready;

    public TtsSpeaker(Context context, PlaybackFinishAction completionCallback) {
        this.completionCallback = completionCallback;
        this.tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    public final void speak(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (ready) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString("utteranceId", "TTS_ID");

            TextToSpeech ttsInstance = tts;
            if (ttsInstance != null) {
                // Queue mode 1 (QUEUE_ADD) appends after any speech in progress; every call reuses
                // the same utterance id.
                ttsInstance.speak(text, 1, paramsBundle, "TTS_ID");
            }
        }
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        // Status 0 is SUCCESS; on any other status, ready stays false and no listener or voice is
        // set.
        if (status == 0) {
            Integer langResult = null;
            TextToSpeech ttsInstance = tts;

            if (ttsInstance != null) {
                langResult = Integer.valueOf(ttsInstance.setLanguage(Locale.US));
            }

            // True unless setLanguage returned -1 (missing data) or -2 (not supported); for
            // example, a result of 0 gives true.
            ready = (langResult == null || langResult.intValue() != -1) && (langResult == null || langResult.intValue() != -2);

            if (ttsInstance != null) {
                ttsInstance.setOnUtteranceProgressListener(new TtsProgressListener(this));
            }

            Set voices = null;
            if (ttsInstance != null) {
                voices = ttsInstance.getVoices();
            }

            if (voices != null) {
                for (Object obj : voices) {
                    Voice v = (Voice) obj;
                    String voiceName = v.getName();
                    Intrinsics.checkNotNullExpressionValue(voiceName, "getName(...)");
                    // The match is case-sensitive, so a name containing "Female" passes; setVoice
                    // runs for each match, so the last one in set order wins.
                    if (!StringsKt.contains(voiceName, "female", false) && Intrinsics.areEqual(v.getLocale(), Locale.US)) {
                        if (ttsInstance != null) {
                            ttsInstance.setVoice(v);
                        }
                    }
                }
            }
        }
    }
}
