/*
 * Service that plays one item per start request and releases its players when destroyed. onCreate
 * builds an AudioPlayer and a TtsSpeaker, each given a PlaybackFinishAction bound to this service.
 * onStartCommand dispatches on the intent action. The stop action halts file playback and stops
 * the service. The play action speaks the quote text through TTS when the type is englishword;
 * otherwise it plays a named .mp3 from a directory under the app's files folder. Null text, a
 * missing file name or file, or an IllegalArgumentException or IllegalStateException from play()
 * stops the service. onDestroy releases the MediaPlayer and shuts down the speech engine.
 */
package com.cyvatro.motivitaion.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.audio.TtsSpeaker;

import kotlin.jvm.internal.Intrinsics;

import player.AudioPlayer;

import app.playback.PlaybackFinishAction;

import java.io.File;

public final class AudioPlayService extends Service {
    public final String tag;
    public AudioPlayer audioPlayer;
    public TtsSpeaker ttsHelper;
    /**
     * Holds the last audio_directory_name extra and may be null. play() receives it unchanged,
     * while the existence check substitutes an empty string for null.
     */
    public String audioDirectory;

    public AudioPlayService() {
        this.tag = "AudioPlayService";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        audioPlayer = new AudioPlayer(context, 13);
        Context context2 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getApplicationContext(...)");
        ttsHelper = new TtsSpeaker(context2, new PlaybackFinishAction(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer player = audioPlayer;
        if (player != null) {
            // The MediaPlayer is released and the field cleared, so later calls on this player do
            // not reach a released instance.
            MediaPlayer mediaPlayer = (MediaPlayer) player.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            player.mediaPlayer = null;
        }
        audioPlayer = null;
        TtsSpeaker speaker = ttsHelper;
        // ttsHelper is assigned in onCreate. A null here raises Kotlin's
        // UninitializedPropertyAccessException instead of continuing.
        if (speaker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ttsHelper");
            throw null;
        }
        TextToSpeech textToSpeech = speaker.tts;
        // stop() halts any current utterance before shutdown() releases the engine. Both calls are
        // skipped when the speaker's tts is null.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        Log.d(tag, "AudioPlayService destroyed.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        String directory;
        if (intent != null && (action = intent.getAction()) != null) {
            // The hash only preselects a case, and the equals() test inside decides. Any other
            // action, even one with the same hash, does nothing, and the method still returns
            // normally.
            switch (action.hashCode()) {
                case -992382425:
                    if (action.equals("com.example.motivitaion.STOP_AUDIO")) {
                        AudioPlayer stoppingPlayer = audioPlayer;
                        // Only file playback is stopped explicitly. Speech is stopped by stopSelf,
                        // which leads to onDestroy and its stop and shutdown of the engine.
                        if (stoppingPlayer != null && stoppingPlayer.isPlaying()) {
                            Log.d(tag, "Stop button clicked. Stopping audio (AudioPlayer).");
                            AudioPlayer currentPlayer = audioPlayer;
                            if (currentPlayer != null) {
                                currentPlayer.stop();
                            }
                        }
                        Log.d(tag, "Stop button clicked. Stopping TTS.");
                        stopSelf();
                        break;
                    }
                    break;
                case -984395029:
                    if (action.equals("PLAY_AUDIO")) {
                        AudioPlayer runningPlayer = audioPlayer;
                        // A new play request first stops any file playback still running, so two
                        // files do not play at once.
                        if (runningPlayer != null && runningPlayer.isPlaying()) {
                            Log.d(tag, "Audio is currently playing (AudioPlayer). Stopping it to restart.");
                            AudioPlayer restartingPlayer = audioPlayer;
                            if (restartingPlayer != null) {
                                restartingPlayer.stop();
                            }
                        }
                        String quoteText = intent.getStringExtra("quote_text");
                        String quoteType = intent.getStringExtra("quote_type");
                        String audioFileName = intent.getStringExtra("audio_file_name");
                        audioDirectory = intent.getStringExtra("audio_directory_name");
                        // areEqual handles null, so a missing quote_type counts as not englishword
                        // and goes to the file branch.
                        boolean isEnglishWord = Intrinsics.areEqual(quoteType, "englishword");
                        if (isEnglishWord) {
                            if (quoteText != null) {
                                TtsSpeaker speaker = ttsHelper;
                                if (speaker == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("ttsHelper");
                                    throw null;
                                }
                                speaker.speak(quoteText);
                                Log.d(tag, "Speaking text with TTS: " + quoteText);
                                break;
                            } else {
                                Log.e(tag, "Quote text is null for TTS.");
                                stopSelf();
                                break;
                            }
                        } else if (audioFileName != null) {
                            directory = audioDirectory;
                            if (directory == null) {
                                directory = "";
                            }
                            Context context = getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                            // For audio_file_name intro and audio_directory_name quotes, the
                            // checked path is filesDir/quotes/intro.mp3. play() receives the name
                            // without the extension.
                            String fileName = audioFileName.concat(".mp3");
                            File filePath = new File(new File(context.getFilesDir(), directory), fileName);
                            if (filePath.exists()) {
                                try {
                                    AudioPlayer startingPlayer = audioPlayer;
                                    if (startingPlayer != null) {
                                        startingPlayer.play(audioFileName, audioDirectory, new PlaybackFinishAction(this, 0));
                                    }
                                    Log.d(tag, "Audio started playing: " + audioFileName + " in " + audioDirectory);
                                    break;
                                } catch (IllegalArgumentException e) {
                                    Log.e(tag, "Error playing audio: " + e.getMessage());
                                    stopSelf();
                                    break;
                                } catch (IllegalStateException e) {
                                    Log.e(tag, "Error initializing audio player: " + e.getMessage());
                                    stopSelf();
                                    break;
                                }
                            } else {
                                Log.e(tag, "Audio file not found: " + audioFileName + " in " + audioDirectory);
                                stopSelf();
                                break;
                            }
                        } else {
                            Log.e(tag, "Audio file name is null.");
                            stopSelf();
                            break;
                        }
                    }
                    break;
            }
        }
        // 2 is Service.START_NOT_STICKY. If the process is killed, the system does not recreate
        // the service until a new start request arrives.
        return 2;
    }
}
