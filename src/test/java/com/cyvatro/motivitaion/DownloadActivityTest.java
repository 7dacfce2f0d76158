/*
 * Robolectric tests of DownloadActivity against a DownloadHost that serves zips from a temporary
 * folder. Each test builds the zip it needs with zip(), reaches a row through row() and clicks its
 * buttons. It then polls with waitFor, which also idles the main looper so that results posted
 * back to the main thread get delivered. Rows are addressed by position: 0 golestan, 1 hafez, 2
 * quran, 3 khayyam. The host and its folder are shared by all tests for the life of the class.
 */
package com.cyvatro.motivitaion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.UnzipTask;
import app.adapters.DownloadAdapter;
import app.adapters.DownloadViewHolder;
import app.adapters.ExtractResultHandler;

import com.cyvatro.motivitaion.views.DownloadActivity;

import host.DownloadHost;

import models.DownloadItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Audio packs download from the stand-in host (port 80, downloads.example via the hosts file). */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * The folder the host serves from; tests add or delete zips here to control what a download
     * finds.
     */
    static File served;
    static DownloadHost host;
    /**
     * JUnit makes a new instance for each test, so row() builds the activity once per test and
     * then reuses it.
     */
    DownloadActivity activity;

    @BeforeClass
    public static void startHost() throws Exception {
        served = Files.createTempDirectory("served").toFile();
        // Started once for the whole class. delayMs and lastRange carry over between tests, so a
        // test that changes delayMs must set it back.
        host = new DownloadHost(served, 80).start();
    }

    @AfterClass
    public static void stopHost() {
        host.stop();
    }

    /** A zip of 150 KB random "mp3" entries; returns their bytes. */
    static byte[][] zip(File file, String... names) throws Exception {
        // Each entry is 150,000 bytes from Random(i), so entry i has the same content in every
        // zip. The returned arrays let tests compare the extracted files byte for byte.
        byte[][] data = new byte[names.length][];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < names.length; i++) {
                data[i] = new byte[150_000];
                new Random(i).nextBytes(data[i]);
                out.putNextEntry(new ZipEntry(names[i]));
                out.write(data[i]);
            }
        }
        return data;
    }

    DownloadViewHolder row(int position) {
        // setup() drives the activity to the resumed state, so the list has laid out its rows;
        // findViewHolderForAdapterPosition gives null for a row that was not laid out.
        if (activity == null) activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return (DownloadViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round checks the condition, idles 20 ms of looper time and sleeps 5 ms of real
        // time, and the wait fails after 20 s of wall time. The idle is needed because results
        // posted to the main thread run only when the looper is idled.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static String toast() {
        // Reads child 1 of the toast's view, so this depends on the toast's layout putting its
        // text there.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString();
    }

    @Test
    public void downloadUnzipsPackAndRemovesZip() throws Exception {
        byte[][] mp3 = zip(new File(served, "golestan.zip"), "201.mp3", "202.mp3");
        DownloadViewHolder golestan = row(0);
        golestan.downloadButton.performClick();
        File dir = new File(activity.getFilesDir(), "golestan");
        // The last entry existing and the zip being gone together mean the download and the unzip
        // have both finished.
        waitFor(() -> new File(dir, "202.mp3").exists() && !new File(activity.getFilesDir(), "golestan.zip").exists());
        assertArrayEquals(mp3[0], Files.readAllBytes(new File(dir, "201.mp3").toPath()));
        assertArrayEquals(mp3[1], Files.readAllBytes(new File(dir, "202.mp3").toPath()));
        // The button stays disabled once the pack is on disk.
        assertFalse(golestan.downloadButton.isEnabled());
    }

    @Test
    public void pauseThenResumeFinishesTheFileWhole() throws Exception {
        byte[][] mp3 = zip(new File(served, "quran.zip"), "1.mp3", "2.mp3");
        long size = new File(served, "quran.zip").length();
        // Slows the host so that the pause click lands while bytes are still arriving.
        host.delayMs = 25;
        try {
            DownloadViewHolder quran = row(2);
            quran.downloadButton.performClick();
            waitFor(() -> quran.pauseButton.getVisibility() == View.VISIBLE);
            quran.pauseButton.performClick();
            waitFor(() -> quran.resumeButton.getVisibility() == View.VISIBLE);
            long part = new File(activity.getFilesDir(), "quran.zip").length();
            // A partial file strictly between empty and full shows that the pause stopped the
            // transfer midway.
            assertTrue(part > 0 && part < size);
            host.delayMs = 0;
            quran.resumeButton.performClick();
            File dir = new File(activity.getFilesDir(), "quran");
            waitFor(() -> new File(dir, "2.mp3").exists() && !new File(activity.getFilesDir(), "quran.zip").exists());
            // The resume asked only for the bytes after the partial file: for a 40,000-byte
            // partial file the header reads bytes=40000-. The whole-file comparisons below show
            // the two pieces joined correctly.
            assertEquals("bytes=" + part + "-", host.lastRange);
            assertArrayEquals(mp3[0], Files.readAllBytes(new File(dir, "1.mp3").toPath()));
            assertArrayEquals(mp3[1], Files.readAllBytes(new File(dir, "2.mp3").toPath()));
        } finally {
            // Reset in finally so a failed assertion does not leave later tests slowed.
            host.delayMs = 0;
        }
    }

    @Test
    public void failedDownloadReEnablesTheRow() throws Exception {
        // With the zip removed the host has nothing to serve, so the download fails.
        new File(served, "khayyam.zip").delete();
        DownloadViewHolder khayyam = row(3);
        khayyam.downloadButton.performClick();
        // The row is disabled at once on click, then the test waits for the failure to enable it
        // again.
        assertFalse(khayyam.downloadButton.isEnabled());
        waitFor(khayyam.downloadButton::isEnabled);
        assertEquals(View.VISIBLE, khayyam.downloadButton.getVisibility());
        assertEquals("دانلود با خطا مواجه شد", toast());
    }

    @Test
    public void presentPackShowsSizeRoundedUpAndDeleteRemovesIt() throws Exception {
        // Made through the application's filesDir before the activity exists, so the first bind
        // already finds the pack present.
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "hafez");
        new File(dir, "sub").mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, "hafez101.mp3"), "rw")) {
            // 1,048,576 bytes plus the 1-byte file in sub make 1,048,577 bytes, just over 1 MB,
            // which shows as 2Mb. Sizes round up to the next whole MB, and files in subfolders
            // count.
            file.setLength(1024 * 1024);
        }
        Files.write(new File(dir, "sub/hafez102.mp3").toPath(), new byte[1]);
        DownloadViewHolder hafez = row(1);
        assertEquals("2Mb", hafez.statusView.getText().toString());
        DownloadAdapter adapter = (DownloadAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // Binding position 0 (golestan, not on disk) into the same holder resets it: enabled
        // button, zero progress, empty status. Binding position 1 then restores hafez before the
        // delete.
        adapter.onBindViewHolder(hafez, 0);
        assertTrue(hafez.downloadButton.isEnabled());
        assertEquals(0, hafez.progressBar.getProgress());
        assertEquals("", hafez.statusView.getText().toString());
        adapter.onBindViewHolder(hafez, 1);
        hafez.deleteButton.performClick();
        // The negative button cancels, so the files stay and the row still shows the pack as
        // present.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(hafez.downloadButton.isEnabled());
        assertEquals(View.VISIBLE, hafez.deleteButton.getVisibility());
        hafez.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The idle lets the deletion's result reach the row before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dir.exists());
        assertTrue(hafez.downloadButton.isEnabled());
    }

    @Test
    public void unzipRefusesEntryOutsideItsFolder() throws Exception {
        row(0);
        File zip = new File(activity.getFilesDir(), "evil.zip");
        // The entry name climbs one level, so extracting it into golestan would land it directly
        // in filesDir.
        zip(zip, "../evil.mp3");
        File target = new File(activity.getFilesDir(), "golestan");
        DownloadAdapter adapter = (DownloadAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // run() is called on the test thread instead of through an executor; the idle below
        // delivers whatever it posted.
        new UnzipTask(zip.getPath(), target.getPath(), activity, new ProgressBar(activity), new TextView(activity), 1,
                new Dialog(activity), new ExtractResultHandler(adapter, new DownloadItem("", "evil.zip", "", "golestan"))).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(activity.getFilesDir(), "evil.mp3").exists());
        // A refused extraction keeps the zip, whereas a successful one removes it.
        assertTrue(zip.exists());
        assertEquals("فرآیند استخراج با خطا مواجه شد", toast());
    }
}
