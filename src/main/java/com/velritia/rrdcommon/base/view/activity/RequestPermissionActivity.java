/*
 * Only the permissions not yet granted are requested; if none are missing, the activity finishes
 * at once with RESULT_OK and shows no dialog. The caller gets nothing back but the result code.
 */
package com.velritia.rrdcommon.base.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions of the action in the int extra "extra_permission_action" and finishes
 * with RESULT_OK when all are granted, RESULT_CANCELED otherwise. Actions: 3 storage, 4 and 7
 * camera and storage, 6 microphone, 8 camera.
 */
public class RequestPermissionActivity extends Activity {

    private static final String EXTRA_PERMISSION_ACTION = "extra_permission_action";

    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        // Without the extra the action is 0, which maps to no permissions, so the screen ends
        // right away with RESULT_OK.
        for (String permission : permissionsOf(getIntent().getIntExtra(EXTRA_PERMISSION_ACTION, 0))) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finishWith(RESULT_OK);
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false when the result array is empty, which the system gives when the request is
        // interrupted, so that case counts as denied; any single denied entry also makes the whole
        // result RESULT_CANCELED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted ? RESULT_OK : RESULT_CANCELED);
    }

    private void finishWith(int resultCode) {
        // setResult must run before finish for the caller to receive the code.
        setResult(resultCode);
        finish();
    }

    private static List<String> permissionsOf(int action) {
        List<String> permissions = new ArrayList<>();
        if (action == 4 || action == 7 || action == 8) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (action == 3 || action == 4 || action == 7) {
            // From Android 13 image access is requested as READ_MEDIA_IMAGES, while earlier
            // versions get the read and write storage pair. Example: action 4 on Android 13 yields
            // CAMERA and READ_MEDIA_IMAGES.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (action == 6) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        return permissions;
    }
}
