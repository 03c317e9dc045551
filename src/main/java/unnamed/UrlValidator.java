package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Patterns;

import com.ikingsoftjp.mguardprooem5_kms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Web pages and permission requests.
 */
public final class UrlValidator {
    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /** Opens url in a browser. */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showPermissionSettingDialog(Activity activity, String message, int requestCode) {
        showPermissionSettingDialog(activity, message, requestCode, false);
    }

    /**
     * Explains why a refused permission is needed. OK opens the app's settings page (the all-files
     * access page when allFilesAccess), whose return comes to onActivityResult under requestCode;
     * Cancel closes the activity.
     */
    public static void showPermissionSettingDialog(Activity activity, String message, int requestCode, boolean allFilesAccess) {
        ConfirmDialog dlg = new ConfirmDialog(activity);
        dlg.setTitle(activity.getString(R.string.app_name));
        dlg.setMessage(message);
        dlg.setPositiveListener(view -> {
            dlg.dismiss();
            Intent intent = new Intent(allFilesAccess ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        });
        dlg.setNegativeListener(view -> {
            dlg.dismiss();
            activity.finish();
        });
        dlg.show();
    }

    public static boolean checkPermission(Context context, Activity activity, String permission, String message, int settingRequestCode, int permissionRequestCode) {
        return checkPermissions(context, activity, new String[]{permission}, message, settingRequestCode, permissionRequestCode);
    }

    /**
     * True when all are granted. Otherwise it shows the settings dialog when a refused one should be
     * explained, or asks for the missing ones, and returns false.
     */
    public static boolean checkPermissions(Context context, Activity activity, String[] permissions, String message, int settingRequestCode, int permissionRequestCode) {
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (PermissionUtil.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= PermissionUtil.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (explain) {
            showPermissionSettingDialog(activity, message, settingRequestCode);
        } else {
            PermissionUtil.requestPermissions(activity, missing.toArray(new String[0]), permissionRequestCode);
        }
        return false;
    }
}
