/*
 * Robolectric tests of AudioPlayService, driven by intents delivered through onStartCommand. Each
 * test gets a freshly created service, and start() idles the main looper after delivery so that
 * posted work runs. MP3 files are empty files that MainJobsTest.registerMp3 gives a 1000 ms
 * duration in ShadowMediaPlayer, so playback finishes in simulated time.
 */
package com.cyvatro.motivitaion.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.cyvatro.motivitaion.views.MainJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {
    /**
     * Built per test instance, and only created, not started, until a test calls start().
     */
    private final ServiceController<AudioPlayService> controller = Robolectric.buildService(AudioPlayService.class).create();
    private final AudioPlayService service = controller.get();

    private void start(Intent intent) {
        controller.withIntent(intent).startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
    }

    private static Intent play(String type, String name, String folder) {
        // The extras a PLAY_AUDIO request carries in these tests: the text to speak, the quote
        // type, and the audio file's name and folder.
        return new Intent("PLAY_AUDIO").putExtra("quote_text", "keen").putExtra("quote_type", type)
                .putExtra("audio_file_name", name).putExtra("audio_directory_name", folder);
    }

    @Test
    public void playAudioPlaysTheFileAndStopsItselfWhenDone() throws Exception {
        MainJobsTest.registerMp3(service, "khayyam", "301");
        start(play("khayyam", "301", "khayyam"));
        assertTrue(service.audioPlayer.isPlaying());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Two seconds pass the registered 1000 ms length, so playback completes and the service
        // stops itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playAudioSpeaksAnEnglishWord() {
        // Marks US English as available and calls the init listener with SUCCESS, so speech is
        // ready before the intent arrives.
        ShadowTextToSpeech tts = shadowOf(service.ttsHelper.tts);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        start(play("englishword", null, null));
        assertEquals("keen", tts.getLastSpokenText());
    }

    @Test
    public void stopAudioStopsPlaybackAndTheService() throws Exception {
        MainJobsTest.registerMp3(service, "hafez", "hafez101");
        start(play("hafez", "hafez101", "hafez"));
        // The stop request must release the player, which leaves mediaPlayer null.
        start(new Intent("com.example.motivitaion.STOP_AUDIO"));
        assertNull(service.audioPlayer.mediaPlayer);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playAudioWithMissingFileOrNameStopsTheService() {
        // 299 was never registered, so there is no file and playing it fails.
        start(play("golestan", "299", "golestan"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A second service is needed because the first has already stopped itself; onStartCommand
        // is called directly here, with no looper idle afterwards.
        AudioPlayService other = Robolectric.buildService(AudioPlayService.class).create().get();
        other.onStartCommand(play("golestan", null, "golestan"), 0, 1);
        assertTrue(shadowOf(other).isStoppedBySelf());
    }
}
