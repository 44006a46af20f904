// Stand-in for the permission library's request launcher (not served by Maven Central): a
// headless fragment, added to the activity, that asks the system for the permissions and hands
// the answer to the interceptor, then removes itself.
package vendor.permission.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import permission.PermissionCallback;
import permission.PermissionInterceptor;

public class PermissionRequestLauncher extends Fragment {
    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1025;

    private PermissionInterceptor interceptor;
    private PermissionCallback callback;

    /**
     * Asks the system for the permissions on behalf of the activity, which must be a
     * FragmentActivity. All granted: interceptor.requestPermissions(granted, true). Otherwise the
     * granted ones (if any) go to requestPermissions(granted, false) and the denied ones to
     * requestMissing(denied, never), never being true when the system will not ask again for
     * one of them.
     */
    public static void launch(Activity activity, ArrayList<String> permissions,
                              PermissionInterceptor interceptor, PermissionCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("The activity must be a FragmentActivity to request permissions");
        }
        PermissionRequestLauncher launcher = new PermissionRequestLauncher();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(KEY_PERMISSIONS, permissions);
        launcher.setArguments(arguments);
        launcher.interceptor = interceptor;
        launcher.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(launcher, null)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (interceptor == null) {
            // Re-created by the system after the activity was: the callback is gone with it.
            removeSelf();
            return;
        }
        ArrayList<String> permissions = requireArguments().getStringArrayList(KEY_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || interceptor == null) {
            return;
        }
        Activity activity = requireActivity();
        HashMap<String, Integer> answers = new HashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            answers.put(permissions[i], grantResults[i]);
        }
        // A requested permission missing from the answer (the request was cancelled) counts as denied.
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : requireArguments().getStringArrayList(KEY_PERMISSIONS)) {
            Integer answer = answers.get(permission);
            if (answer != null && answer == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        PermissionInterceptor interceptor = this.interceptor;
        PermissionCallback callback = this.callback;
        this.interceptor = null;
        this.callback = null;
        removeSelf();
        if (denied.isEmpty()) {
            interceptor.requestPermissions(activity, callback, granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            interceptor.requestPermissions(activity, callback, granted, false);
        }
        boolean never = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                never = true;
            }
        }
        interceptor.requestMissing(activity, callback, denied, never);
    }

    private void removeSelf() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
