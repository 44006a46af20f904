/*
 * Prepares app-wide state once per process: attachBaseContext initializes AppContext, then
 * onCreate publishes the instance, copies serverUrl and isDebug into AppConfig, sets up routing,
 * log tracking, preferences and AppManager, and registers a receiver that clears a cache folder
 * whenever a package is added or removed. The rest of the app reads these static fields
 * afterwards.
 */
package ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.InterceptorService;

import java.util.Objects;

import app.log.LogManager;
import app.log.core.LogTracker;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher._ARouter;
import app.common.FileUtils;
import app.common.MetaDataUtils;
import app.common.PrefsManager;
import app.ui.base.manager.AppManager;
import android.app.Application;
import app.main.base.config.AppContext;

public class MainApplication extends Application {

    public static MainApplication instance;

    /**
     * 应用安装或卸载时删除缓存文件夹
     */
    public BroadcastReceiver fileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Failures while deleting are printed and swallowed, so the broadcast cannot crash the
            // app.
            try {
                new FileUtils().deleteDir(context.getCacheDir() + "/myCache");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        Bundle metadata = MetaDataUtils.getMetaData(this);
        // Falls back to an empty URL when no metadata Bundle is found or it has no URL key.
        AppConfig.serverUrl = null != metadata ? metadata.getString("URL","") : "";

        if (null  != metadata){
            // Without metadata, isDebug keeps its default of false.
            AppConfig.isDebug = metadata.getBoolean("DEBUG", false);
        }

        //初始化路由
        if (!ARouter.hasInit) {
            (ARouter.logger = _ARouter.logger)
                    .info("ARouter::", "ARouter init start.");
            // Under the class lock, the context, route table loading on the library's executor and
            // the main-thread handler are all set before the init flag is raised.
            synchronized (_ARouter.class) {
                _ARouter.mContext = this;
                LogisticsCenter.init(this, _ARouter.executor);
                _ARouter.logger
                        .info("ARouter::", "ARouter init success!");
                _ARouter.hasInit = true;
                _ARouter.mHandler = new Handler(Looper.getMainLooper());
            }
            ARouter.hasInit = true;
            if (ARouter.hasInit) {
                // The interceptor service is looked up by route only after both init flags are
                // set.
                _ARouter.interceptorService = (InterceptorService) ARouter.getInstance()
                        .build("/arouter/service/interceptor").navigation();
            }
            _ARouter.logger
                    .info("ARouter::", "ARouter init over.");
        }

        LogTracker logTracker = new LogTracker();
        LogManager.logger.appenders.add(logTracker);

        PrefsManager prefsManager = PrefsManager.getInstance();
        Objects.requireNonNull(prefsManager);
        // Both prefs and its editor are assigned here, so PrefsManager is unusable before this
        // line runs.
        prefsManager.editor = (prefsManager.prefs = getSharedPreferences("txprop", Context.MODE_PRIVATE)).edit();

        // Double-checked creation: a caller that finds the instance already set skips the lock.
        if (AppManager.instance == null) {
            synchronized (AppManager.class) {
                if (AppManager.instance == null) {
                    AppManager.instance = new AppManager();
                }
            }
        }
        Objects.requireNonNull(AppManager.instance);

        //注册监听器，应用安装或卸载时删除缓存文件夹
        IntentFilter intentFilter = new IntentFilter();
        // Package add and remove broadcasts carry a package data URI, so the filter needs this
        // scheme to match them.
        intentFilter.addDataScheme("package");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        registerReceiver(fileReceiver, intentFilter);

    }



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so AppContext is ready before anything in onCreate uses it.
        AppContext.init(this);

    }

}
