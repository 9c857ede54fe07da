/*
 * Plain holder for one update offer, filled by UpdateInfoBuilder and read by UpdateManager and
 * SystemDownloadStarter. It carries the title and description shown on the download request, the
 * download URL, the version number as text (used in the APK file name), and the forced and
 * new-version flags.
 */
package com.fenberix.changke.ui.updater;

public class UpdateInfo {
    /**
     * Defaults to false, so an UpdateInfo built from a null VersionInfo is never treated as new
     * and UpdateManager shows no dialog for it.
     */
    private boolean isNewVersion = false;
    private String title;
    private String description;
    /**
     * When true, UpdateManager closes all activities if the download fails or the dialog is
     * dismissed as forced.
     */
    private boolean forceUpdate;
    private String downloadUrl;
    private String newVersion;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNewVersionFlag(boolean isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public boolean isNewVersion() {
        return isNewVersion;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForce(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public boolean isForce() {
        return forceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    @Override
    public String toString() {
        // UpdateManager logs this text when a download starts.
        StringBuilder sb = new StringBuilder("CheckerInfo{");
        sb.append("isNewVersion=").append(isNewVersion);
        sb.append(", title='").append(title).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", isForce=").append(forceUpdate);
        sb.append(", downloadUrl='").append(downloadUrl).append('\'');
        sb.append(", newVersion='").append(newVersion).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
