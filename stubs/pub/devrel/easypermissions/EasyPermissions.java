// Stand-in for EasyPermissions (pub.devrel.easypermissions): sorts a permission request's result into
// granted and denied lists for the host's callbacks, and tells permanently denied permissions.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Only the two callbacks are made. The library also runs the receivers'
        // @AfterPermissionGranted methods for this request code when every permission is granted,
        // and this stub calls no annotated method.
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) continue;
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (!granted.isEmpty()) callbacks.onPermissionsGranted(requestCode, granted);
            if (!denied.isEmpty()) callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    /** True when one of perms is denied and the system no longer shows a rationale for it. */
    public static boolean somePermissionPermanentlyDenied(Object host, List<String> perms) {
        for (String perm : perms) {
            if (permissionPermanentlyDenied(host, perm)) return true;
        }
        return false;
    }

    public static boolean permissionPermanentlyDenied(Object host, String perm) {
        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        if (ActivityCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) return false;
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }
}
