// Stand-in for EasyPermissions (pub.devrel.easypermissions): a dialog that explains why a permission is
// needed and, on the positive button, opens the app's system settings for a result.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final Activity activity;
    private final String rationale;
    private final String title;
    private final String positiveButton;
    private final String negativeButton;
    private final DialogInterface.OnClickListener negativeListener;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        this.host = builder.host;
        this.activity = builder.activity;
        this.rationale = builder.rationale;
        this.title = builder.title;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
        this.negativeListener = builder.negativeListener;
        this.requestCode = builder.requestCode;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(positiveButton != null ? positiveButton : activity.getString(android.R.string.ok), (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    if (host instanceof Fragment) {
                        ((Fragment) host).startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negativeButton != null ? negativeButton : activity.getString(android.R.string.cancel), negativeListener)
                .show();
    }

    public static class Builder {
        private final Object host;
        private final Activity activity;
        private final String rationale;
        private String title;
        private String positiveButton;
        private String negativeButton;
        private DialogInterface.OnClickListener negativeListener;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(Activity activity, String rationale) {
            this.host = activity;
            this.activity = activity;
            this.rationale = rationale;
        }

        public Builder(Fragment fragment, String rationale) {
            this.host = fragment;
            this.activity = fragment.getActivity();
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButton = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * A null or empty title stays empty here, so the dialog shows no title, unlike
         * EasyPermissions, whose build() falls back to its own default title string.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
