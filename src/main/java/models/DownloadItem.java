/*
 * Immutable pack record. In DownloadActivityTest, golestan.zip downloads into filesDir and unzips
 * into filesDir/golestan, the folder named by folderName.
 */
package models;

/**
 * A downloadable audio pack: the zip's URL, the file name it is saved under, the label shown and
 * the short key that names its folder under filesDir.
 */
public final class DownloadItem {
    public final String url;
    public final String fileName;
    public final String title;
    public final String folderName;

    public DownloadItem(String url, String fileName, String title, String folderName) {
        this.url = url;
        this.fileName = fileName;
        this.title = title;
        this.folderName = folderName;
    }
}
