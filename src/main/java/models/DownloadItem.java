package models;

/**
 * A downloadable audio pack: the zip's URL (title), the file name it is saved under, the label
 * shown (source) and the short key that names its folder under filesDir (payload). DownloadTask
 * reads that key as folderName.
 */
public final class DownloadItem {
    public final String title;
    public final String fileName;
    public final String source;
    public final String payload;
    public final String folderName;

    public DownloadItem(String title, String fileName, String source, String payload) {
        this.title = title;
        this.fileName = fileName;
        this.source = source;
        this.payload = payload;
        this.folderName = payload;
    }
}
