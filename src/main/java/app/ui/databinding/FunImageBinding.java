/*
 * Wires a layout to a MainActivity.MainCallback handler and handles clicks on its three buttons.
 * The constructor maps the inflated views into slots, tags the root with this binding and
 * schedules a first rebind; setHandler stores the handler, marks it dirty and schedules another.
 * executeBindings attaches one shared FunClickHandler to the next, setting and start buttons. That
 * handler moves the pager to the next image, opens the settings route, or requests the two
 * external storage permissions: it finds the hosting activity, checks the request against manifest
 * and target SDK rules in debug mode, appends companion permissions, then passes the list on.
 */
package app.ui.databinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.R;
import com.pelrezo.qrcode.activity.MainActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.databinding.DataBindingComponent;

import vendor.util.core.common.PermissionSupport;

import vendor.text.core.common.Strings;

import vendor.permission.core.DefaultPermissionInterceptor;
import permission.PermissionInterceptor;
import vendor.permission.core.PermissionNames;
import vendor.permission.core.PermissionRequestLauncher;
import permission.PermissionState;

import app.ui.activity.MainActivityPermissionCallback;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Views are passed up to the MainBinding constructor by slot; only the scroll root and the click
 * handler are held in this class.
 */
public class FunImageBinding extends MainBinding {

    /**
     * Maps resource ids of views found by id to their slot in the bindings array; slots 0 to 3,
     * which the constructor reads for the scroll root and the three buttons, are not listed here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.funViewPager, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.fun1V, 8);
        sViewsWithIds.put(R.id.fun2V, 9);
        sViewsWithIds.put(R.id.fun3V, 10);
        sViewsWithIds.put(R.id.fun4V, 11);
        sViewsWithIds.put(R.id.funTitle, 12);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView rootScroll;

    /**
     * Created lazily by executeBindings and then reused, so the three buttons share one listener
     * whose model is replaced on each rebind.
     */
    public FunClickHandler mClickHandler;

    // - Dirty Flag
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and returns an array of 13 slots, indices 0 to 12, which
     * the private constructor reads by position.
     */
    public FunImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type the superclass constructor expects, so changing a view's
     * type or slot in the layout without changing this list makes the cast fail at inflation.
     */
    private FunImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // initialize views
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the marker tags that mapBindings used to find these views, leaving them with no
        // tag for other code.
        this.rootScroll.setTag(null);
        this.nextButton.setTag(null);
        this.settingButton.setTag(null);
        this.startButton.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding on the root
        // return this object.
        root.setTag(R.id.dataBinding, this);
        // Flag 0x2 is set only here, so the first executeBindings passes the 0x3 test and sets the
        // listeners even if setHandler was never called.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Runs after requestRebind and applies only what the dirty flags mark.
     */
    @Override
    public void executeBindings() {
        // Flags are taken and cleared under the lock, so a setHandler that arrives while bindings
        // run sets a new flag and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FunClickHandler mClickHandler1 = null;
        // handler is an inherited field; reading it once gives both steps below the same value.
        MainActivity.MainCallback handlerV = handler;

        // 0x3 covers flag 0x1 from setHandler and flag 0x2 from construction; for example after
        // the constructor the flags are 2, and 2 & 3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no handler the local stays null, so the buttons get a null listener and clicks
            // do nothing until setHandler triggers another rebind.
            if (handlerV != null) {
                // read mClickHandler
                mClickHandler1 = mClickHandler;

                // The handler object is built once and kept; later rebinds only point its model at
                // the current handler.
                if (mClickHandler1 == null) {
                    mClickHandler1 = new FunClickHandler();
                    mClickHandler = mClickHandler1;
                }
                mClickHandler1.model = handlerV;
            }
        }
        // All three buttons share the listener, which tells them apart by view id in onClick.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nextButton.setOnClickListener(mClickHandler1);
            this.settingButton.setOnClickListener(mClickHandler1);
            this.startButton.setOnClickListener(mClickHandler1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or setHandler until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable MainActivity.MainCallback Handler) {
        // The field is set before the flag and requestRebind, so the scheduled executeBindings
        // reads the new handler.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Click listener shared by the three buttons; it dispatches on the clicked view's id and
     * reaches the activity through model.
     */
    public static class FunClickHandler implements View.OnClickListener {
        /**
         * Set by executeBindings before the listener is attached, and only from a non-null
         * handler, so a listener attached there has a model.
         */
        public MainActivity.MainCallback model;

        @Override
        public void onClick(android.view.View view) {
            MainActivity.MainCallback model = this.model;
            // Three ids are handled: next cycles the pager, setting opens the settings route,
            // startMake runs the permission request; any other id is ignored.
            int id = view.getId();
            if (id != R.id.next) {
                if (id != R.id.setting) {
                    if (id == R.id.startMake) {
                        MainActivity activity = model.activity;
                        // The request here is the two external storage permissions; the rules
                        // below are general and many of them never match this list.
                        List requested = PermissionSupport.asList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"});
                        ArrayList requestedCopy = requested != null && !requested.isEmpty() ? new ArrayList<>(requested) : null;
                        // The callback is built once here and handed to whichever of the
                        // interceptor or the launcher finally handles the request.
                        MainActivityPermissionCallback callback = new MainActivityPermissionCallback(activity);
                        // The interceptor is kept in a static field of PermissionState: the first
                        // request creates a DefaultPermissionInterceptor and later requests reuse
                        // whatever is stored there.
                        if (PermissionState.interceptor == null) {
                            PermissionState.interceptor = new DefaultPermissionInterceptor();
                        }
                        PermissionInterceptor interceptor = PermissionState.interceptor;
                        // Working list for the request, a separate ArrayList from requestedCopy;
                        // companion permissions are appended to it further down, and it is what
                        // the interceptor or launcher finally receives.
                        ArrayList permissions = new ArrayList<>(requestedCopy);
                        // Debuggable builds validate the request strictly
                        if (PermissionState.debugMode == null) {
                            // Computed once from the app's FLAG_DEBUGGABLE bit and cached in
                            // PermissionState; if that field was already set, its value is used
                            // and the app flag is not read.
                            PermissionState.debugMode = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                        }
                        boolean debugMode = PermissionState.debugMode;
                        // Unwrap the context until the hosting activity is found
                        Context context = activity;
                        Activity hostActivity;
                        // Follows getBaseContext through ContextWrapper layers until an Activity
                        // is reached; a null base context or a context that is neither ends with
                        // hostActivity null. If activity is itself an Activity, the first pass
                        // ends the loop.
                        while (true) {
                            if (context instanceof Activity) {
                                hostActivity = (Activity) context;
                                break;
                            }
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                                if (context != null) {
                                    continue;
                                }
                            }
                            hostActivity = null;
                            break;
                        }
                        // activityValid is 1 only for a found activity that is neither finishing
                        // nor destroyed; otherwise debug mode throws and normal mode returns
                        // without requesting anything.
                        int activityValid;
                        if (hostActivity == null) {
                            if (debugMode) {
                                throw new IllegalArgumentException("The instance of the context must be an activity object");
                            }
                            activityValid = 0;
                        } else if (hostActivity.isFinishing()) {
                            // An activity that is both finishing and destroyed reaches this
                            // branch, since isFinishing is tested before isDestroyed.
                            if (debugMode) {
                                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
                            }
                            activityValid = 0;
                        } else if (!hostActivity.isDestroyed()) {
                            activityValid = 1;
                        } else {
                            if (debugMode) {
                                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
                            }
                            activityValid = 0;
                        }
                        if (activityValid == 0) {
                            return;
                        }
                        int permissionsValid;
                        // An empty list throws in debug mode and otherwise ends the click
                        // silently; outside debug mode the only later check is the
                        // MANAGE_EXTERNAL_STORAGE conflict.
                        if (permissions.isEmpty()) {
                            if (debugMode) {
                                throw new IllegalArgumentException("The requested permission cannot be empty");
                            }
                            permissionsValid = 0;
                        } else {
                            if (debugMode) {
                                // Debug mode collects the values of every String-typed field
                                // declared in PermissionNames by reflection, reading each with
                                // field.get(null), then rejects any requested name not among them.
                                // If PermissionNames declares no fields at all, the check is
                                // skipped.
                                ArrayList knownPermissions = new ArrayList<>();
                                Field[] declaredFields = PermissionNames.class.getDeclaredFields();
                                if (declaredFields.length != 0) {
                                    int length = declaredFields.length;
                                    for (int index = 0; index < length; index++) {
                                        Class<String> stringClass = String.class;
                                        Field field = declaredFields[index];
                                        if (stringClass.equals(field.getType())) {
                                            try {
                                                knownPermissions.add((String) field.get(null));
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // For example, READ_EXTERNAL_STORAGE passes only if one of
                                    // those String fields holds exactly that name; a name missing
                                    // from them throws IllegalArgumentException.
                                    for (String s : (ArrayList<String>) permissions) {
                                        if (!knownPermissions.contains(s)) {
                                            throw new IllegalArgumentException(Strings.concat("The ",
                                                    s,
                                                    " is not a dangerous permission or special permission, please do not apply dynamically"));
                                        }
                                    }
                                }
                            }
                            permissionsValid = 1;
                        }
                        if (permissionsValid == 0) {
                            return;
                        }
                        // The rest of this block checks the request against the app's target SDK
                        // and manifest; every failure throws, and none of it runs when debug mode
                        // is off.
                        if (debugMode) {
                            // Storage rules apply whenever any of the three storage permissions is
                            // requested, which includes this click's request.
                            if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                    || permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                                    || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                boolean scopedStorage;
                                try {
                                    // The "ScopedStorage" entry is read as text and parsed, so
                                    // any value other than "true" counts as false.
                                    Bundle metaData = activity.getPackageManager()
                                            .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
                                    // Missing meta-data, a missing ScopedStorage key or a failed
                                    // package lookup all count as not adapted to scoped storage.
                                    if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                        scopedStorage = Boolean.parseBoolean(String.valueOf(metaData.get("ScopedStorage")));
                                    } else {
                                        scopedStorage = false;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                    scopedStorage = false;
                                }
                                // If no manifest parser is available, the storage manifest rules
                                // are skipped entirely.
                                XmlResourceParser parser = PermissionSupport.openManifestParser(activity);
                                if (parser != null) {
                                    try {
                                        do {
                                            // Only the first application tag is examined.
                                            if (parser.getEventType() == XmlPullParser.START_TAG && "application".equals(parser.getName())) {
                                                int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                                                // requestLegacyExternalStorage defaults to false
                                                // when the attribute is absent.
                                                boolean legacyExternalStorage = parser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                                                        "requestLegacyExternalStorage", false);
                                                // Target 29 or higher without the legacy attribute
                                                // throws if MANAGE_EXTERNAL_STORAGE is requested or
                                                // ScopedStorage is not true. For example target 29,
                                                // no legacy attribute, ScopedStorage absent:
                                                // !scopedStorage is true, so it throws.
                                                if (targetSdkVersion >= 29 && !legacyExternalStorage
                                                        && (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                        || !scopedStorage)) {
                                                    throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file");
                                                }
                                                // With ScopedStorage false and no legacy attribute
                                                // the check above has already thrown, so this one
                                                // only fires for target 30 or higher when the legacy
                                                // attribute is set but neither scoped storage nor
                                                // MANAGE_EXTERNAL_STORAGE is used.
                                                if (targetSdkVersion >= 30
                                                        && !permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                        && !scopedStorage) {
                                                    throw new IllegalArgumentException("Please adapt the scoped storage, or use the MANAGE_EXTERNAL_STORAGE permission");
                                                }
                                                break;
                                            }
                                        } while (parser.next() != XmlPullParser.END_DOCUMENT);
                                    } catch (IOException | XmlPullParserException e) {
                                        // A parse error is printed and the remaining storage
                                        // checks are skipped; finally closes the parser on every
                                        // path, including after the break and the throws above.
                                        e.printStackTrace();
                                    } finally {
                                        parser.close();
                                    }
                                }
                            }
                            // Applies whether or not storage permissions are requested: target 31
                            // or higher with fine location but not coarse location throws.
                            if (activity.getApplicationInfo().targetSdkVersion >= 31
                                    && permissions.contains("android.permission.ACCESS_FINE_LOCATION")
                                    && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                                throw new IllegalArgumentException("If your app targets Android 12 or higher and requests the ACCESS_FINE_LOCATION runtime permission, you must also request the ACCESS_COARSE_LOCATION permission. You must include both permissions in a single runtime request.");
                            }
                            // A background location request throws if it has coarse location
                            // without fine location, or if any name other than the three location
                            // permissions is in the list.
                            if (permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                if (permissions.contains("android.permission.ACCESS_COARSE_LOCATION")
                                        && !permissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
                                    throw new IllegalArgumentException("The application for background location permissions must include precise location permissions");
                                }
                                for (String s : (ArrayList<String>) permissions) {
                                    if (!"android.permission.ACCESS_FINE_LOCATION".equals(s)
                                            && !"android.permission.ACCESS_COARSE_LOCATION".equals(s)
                                            && !"android.permission.ACCESS_BACKGROUND_LOCATION".equals(s)) {
                                        throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                                    }
                                }
                            }
                            // Lowest targetSdkVersion the requested permissions need
                            int requiredTargetSdk;
                            // The checks run in order and the first match wins: any Bluetooth
                            // permission gives 31, then MANAGE_EXTERNAL_STORAGE 30,
                            // ACCEPT_HANDOVER 28, background location, activity recognition or
                            // media location 29, install, answer-calls or phone-number permissions
                            // 26, else 23. The storage pair requested here matches none, so it
                            // needs 23.
                            if (!permissions.contains("android.permission.BLUETOOTH_SCAN")
                                    && !permissions.contains("android.permission.BLUETOOTH_CONNECT")
                                    && !permissions.contains("android.permission.BLUETOOTH_ADVERTISE")) {
                                if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                    requiredTargetSdk = 30;
                                } else if (permissions.contains("android.permission.ACCEPT_HANDOVER")) {
                                    requiredTargetSdk = 28;
                                } else if (!permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                                        && !permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                                        && !permissions.contains("android.permission.ACCESS_MEDIA_LOCATION")) {
                                    if (!permissions.contains("android.permission.REQUEST_INSTALL_PACKAGES")
                                            && !permissions.contains("android.permission.ANSWER_PHONE_CALLS")
                                            && !permissions.contains("android.permission.READ_PHONE_NUMBERS")) {
                                        requiredTargetSdk = 23;
                                    } else {
                                        requiredTargetSdk = 26;
                                    }
                                } else {
                                    requiredTargetSdk = 29;
                                }
                            } else {
                                requiredTargetSdk = 31;
                            }
                            // A target below the required level throws a plain RuntimeException
                            // naming that level; for example target 22 with this request gives
                            // "must be 23 or more".
                            if (activity.getApplicationInfo().targetSdkVersion < requiredTargetSdk) {
                                throw new RuntimeException("The targetSdkVersion SDK must be " + requiredTargetSdk + " or more");
                            }
                        }
                        if (debugMode) {
                            // Permissions registered in the manifest, with their maxSdkVersion
                            HashMap<String, Integer> map = new HashMap<>();
                            XmlResourceParser parser = PermissionSupport.openManifestParser(activity);
                            if (parser != null) {
                                try {
                                    do {
                                        // Each uses-permission tag adds its name with
                                        // maxSdkVersion, or Integer.MAX_VALUE when that attribute
                                        // is absent; a name listed twice keeps the later tag's
                                        // value.
                                        if (parser.getEventType() == XmlPullParser.START_TAG && "uses-permission".equals(parser.getName())) {
                                            map.put(parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                    "name"),
                                                    parser.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                                                    "maxSdkVersion", Integer.MAX_VALUE));
                                        }
                                    } while (parser.next() != XmlPullParser.END_DOCUMENT);
                                } catch (IOException | XmlPullParserException e) {
                                    // A parse error keeps whatever entries were read so far; if
                                    // none were, the package manager fallback below fills the map.
                                    e.printStackTrace();
                                } finally {
                                    parser.close();
                                }
                            }
                            // If the manifest could not be parsed, the package manager's list is
                            // used instead. These entries have no max limit.
                            if (map.isEmpty()) {
                                // If the package lookup fails too, the map stays empty and the
                                // check below throws.
                                try {
                                    String[] requestedPermissions = activity.getPackageManager()
                                            .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                                    if (requestedPermissions != null) {
                                        for (String s : requestedPermissions) {
                                            map.put(s, Integer.MAX_VALUE);
                                        }
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (map.isEmpty()) {
                                throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                            }
                            int minSdkVersion;
                            // ApplicationInfo.minSdkVersion exists only from API 24
                            // (Build.VERSION_CODES.N), so older systems take 23.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                minSdkVersion = activity.getApplicationInfo().minSdkVersion;
                            } else {
                                minSdkVersion = 23;
                            }
                            // Each requested name is checked against the map; for newer
                            // permissions the older ones they replace are also checked, each with
                            // the SDK level passed as its limit, but only when minSdkVersion is at
                            // or below that level. For example with minSdkVersion 21 a
                            // READ_PHONE_NUMBERS request also checks READ_PHONE_STATE with 26;
                            // with minSdkVersion 27 it does not. NOTIFICATION_SERVICE is skipped
                            // entirely.
                            for (String s : (ArrayList<String>) permissions) {
                                if ("android.permission.NOTIFICATION_SERVICE".equals(s)) {
                                    continue;
                                }
                                if (31 >= minSdkVersion) {
                                    if ("android.permission.BLUETOOTH_SCAN".equals(s)) {
                                        PermissionSupport.checkManifestPermission(map, "android.permission.BLUETOOTH_ADMIN",
                                                31);
                                        PermissionSupport.checkManifestPermission(map,
                                                "android.permission.ACCESS_COARSE_LOCATION", 31);
                                    }
                                    if ("android.permission.BLUETOOTH_CONNECT".equals(s)) {
                                        PermissionSupport.checkManifestPermission(map, "android.permission.BLUETOOTH", 31);
                                    }
                                    if ("android.permission.BLUETOOTH_ADVERTISE".equals(s)) {
                                        PermissionSupport.checkManifestPermission(map, "android.permission.BLUETOOTH_ADMIN",
                                                31);
                                    }
                                }
                                if (30 >= minSdkVersion && "android.permission.MANAGE_EXTERNAL_STORAGE".equals(s)) {
                                    PermissionSupport.checkManifestPermission(map, "android.permission.READ_EXTERNAL_STORAGE",
                                            30);
                                    PermissionSupport.checkManifestPermission(map,
                                            "android.permission.WRITE_EXTERNAL_STORAGE", 30);
                                }
                                if (29 >= minSdkVersion && "android.permission.ACTIVITY_RECOGNITION".equals(s)) {
                                    PermissionSupport.checkManifestPermission(map, "android.permission.BODY_SENSORS", 29);
                                }
                                if (26 >= minSdkVersion && "android.permission.READ_PHONE_NUMBERS".equals(s)) {
                                    PermissionSupport.checkManifestPermission(map, "android.permission.READ_PHONE_STATE",
                                            26);
                                }
                                // Every requested name, including both storage permissions of this
                                // click, is also checked against the map with Integer.MAX_VALUE as
                                // its level.
                                PermissionSupport.checkManifestPermission(map, s, Integer.MAX_VALUE);
                            }
                        }
                        // Add the older permissions that stand in for the new ones on older systems
                        if (!PermissionSupport.isAndroid12()
                                && permissions.contains("android.permission.BLUETOOTH_SCAN")
                                && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                            permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                        }
                        if (!PermissionSupport.isAndroid12()
                                && permissions.contains("android.permission.BLUETOOTH_SCAN")
                                && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                            permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                        }
                        // MANAGE_EXTERNAL_STORAGE may not be combined with the read or write
                        // storage permission, even outside debug mode; when isAndroid11() is false
                        // that pair is then appended in its place.
                        if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                                    || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                            }
                            if (!PermissionSupport.isAndroid11()) {
                                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                        }
                        // Likewise READ_PHONE_STATE is appended for READ_PHONE_NUMBERS when
                        // isAndroid8() is false, and BODY_SENSORS for ACTIVITY_RECOGNITION when
                        // isAndroid10() is false, each only if not already requested.
                        if (!PermissionSupport.isAndroid8()
                                && permissions.contains("android.permission.READ_PHONE_NUMBERS")
                                && !permissions.contains("android.permission.READ_PHONE_STATE")) {
                            permissions.add("android.permission.READ_PHONE_STATE");
                        }
                        if (!PermissionSupport.isAndroid10()
                                && permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                                && !permissions.contains("android.permission.BODY_SENSORS")) {
                            permissions.add("android.permission.BODY_SENSORS");
                        }
                        // When areAllGranted reports the whole list granted, the interceptor is
                        // called directly with true as its last argument and the launcher is
                        // skipped; otherwise the launcher gets its own copy of the list with the
                        // same interceptor and callback.
                        if (PermissionSupport.areAllGranted(activity, permissions)) {
                            interceptor.requestPermissions(hostActivity, callback, permissions, true);
                            return;
                        }
                        PermissionRequestLauncher.launch(hostActivity, new ArrayList<>(permissions), interceptor, callback);
                        return;
                    }
                } else {
                    // Opens the activity registered under the /app/setting_activity route through
                    // the router.
                    ARouter.getInstance().build("/app/setting_activity").navigation();
                }
            } else {
                // Advances the pager by one and wraps to the first page after the last, storing
                // the same index in currentPage and the pager. For example with three images, page
                // 2 gives 0 and page 0 gives 1; with no images size() - 1 is -1, so the index
                // becomes 0.
                MainActivity activity = model.activity;
                int nextIndex;
                if (activity.currentPage < activity.imageIds.size() - 1) {
                    nextIndex = activity.currentPage + 1;
                } else {
                    nextIndex = 0;
                }
                activity.currentPage = nextIndex;
                activity.binding.viewPager.setCurrentItem(nextIndex);
            }
        }
    }
}
