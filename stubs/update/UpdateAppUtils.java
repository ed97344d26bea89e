/* Replacement for the UpdateAppUtils library (not served): shows the update prompt with the given text; its button opens the new version's URL. */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;

import model.UpdateConfig;

public class UpdateAppUtils {
    private String apkUrl;
    private String title;
    private String content;
    private UpdateConfig config = new UpdateConfig();

    public static UpdateAppUtils getInstance() { return new UpdateAppUtils(); }

    public UpdateAppUtils apkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }

    public UpdateAppUtils updateTitle(String title) { this.title = title; return this; }

    public UpdateAppUtils updateContent(String content) { this.content = content; return this; }

    public UpdateAppUtils updateConfig(UpdateConfig config) { this.config = config; return this; }

    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!config.isForce())
                .setPositiveButton("更新", (d, w) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))))
                .show();
    }
}
