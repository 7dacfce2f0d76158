/*
 * One eagerly created instance is shared by all downloads. Its fields start at 0 and null until
 * set, and DownloadRunnable uses userAgent when a job has none of its own.
 */
package app.download;

/**
 * Settings shared by every download; a 0 timeout is filled with 20000 when a job is built.
 */
public final class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
}
