/* Replacement for the UpdateAppUtils library's settings (not served): the members the app sets. */
package model;

public class UpdateConfig {
    private boolean force;
    private String apkSavePath;
    private String apkSaveName;

    public boolean isForce() { return force; }

    public void setForce(boolean force) { this.force = force; }

    public void setApkSavePath(String apkSavePath) { this.apkSavePath = apkSavePath; }

    public void setApkSaveName(String apkSaveName) { this.apkSaveName = apkSaveName; }
}
