/*
 * Configures app-wide settings when the process starts. It installs a fresh shared config and sets
 * icon URLs, the update mode, the common version and a green theme color. It then picks a set of
 * policy and terms page URLs from the installed package name. For the second known package it also
 * picks by the distribution channel read from app metadata.
 */
package com.pelrezo.base;

import android.graphics.Color;

import ui.base.AppConfig;
import ui.base.MainApplication;
import app.common.MetaDataUtils;
import app.main.base.config.AppContext;
import app.ui.base.update.UpdateType;

public class MyApplication extends MainApplication {

    @Override
    public void onCreate() {
        // The base class finishes its own setup first, so the values written below replace
        // whatever it set.
        super.onCreate();

        // A new Config is installed before any field is written, so the values set through
        // getInstance() below land on this object. Anything held by the previous Config is no
        // longer reachable through getInstance().
        AppContext.getInstance().config = new AppContext.Config();
        AppConfig.primaryIconUrl = "https://icons-a.example/icon/1636629952627-500-109-1.png";
        AppConfig.secondaryIconUrl = "https://icons-b.example/icon/1636629952693-500-109-1.png";

        AppConfig.updateType = UpdateType.UPDATE_TYPE;
        AppConfig.commonVersion = 3;
        AppContext.defaultContext.config.themeColor = Color.GREEN;
        // The package id decides which page set applies. If it matches neither known package, no
        // page URL is assigned here and the fields keep the new Config's defaults.
        String packageName = getApplicationInfo().packageName;
        // Calling equals on the constant keeps the check false, not throwing, if the package name
        // were null.
        if ("com.pelrezo.qrcode".equals(packageName)) {
            AppContext.getInstance().config.childPrivacyUrl = "https://pages.example/data/com.pelrezo.qrcode/vyYdDvuV1ZlxSVdgGx.html";
            AppContext.defaultContext.config.termsUrl = "https://pages.example/data/com.pelrezo.qrcode/N62SHGRpwMxe.html";
            AppContext.defaultContext.config.privacyUrl = "https://pages.example/data/com.pelrezo.qrcode/twOmvlbFa17p2xRbBeiR8p1Tz4XwTiQ1dNqW.html";
            AppContext.defaultContext.config.userInfoManifestUrl = "https://pages.example/data/com.pelrezo.qrcode/r3tUNaA5PCgWrAVXcOwz.html";
            AppContext.defaultContext.config.thirdPartySdkUrl = "https://pages.example/data/com.pelrezo.qrcode/LSwETawybJY7mXuomTPzjP6eFcEvy6Ml7.html";
        } else if ("com.skdndhjjs.fzzt".equals(packageName)) {
            // The huawei channel uses its own set of pages
            String channel = MetaDataUtils.getChannel(MainApplication.instance);
            // The channel may come back null when the metadata is absent. Putting the literal
            // first sends that case to the else branch instead of throwing.
            if("huawei".equals(channel)){
                AppContext.getInstance().config.childPrivacyUrl = "https://pages.example/data/com.skdndhjjs.fzzt/huawei/LfCYoVzbuReA9Awaay8uy54.html";
                AppContext.defaultContext.config.termsUrl = "https://pages.example/data/com.skdndhjjs.fzzt/huawei/LjOne3a1ELtz7zc8JbruEzQHiZg.html";
                AppContext.defaultContext.config.privacyUrl = "https://pages.example/data/com.skdndhjjs.fzzt/huawei/eMyeYfQgmn.html";
                AppContext.defaultContext.config.userInfoManifestUrl = "https://pages.example/data/com.skdndhjjs.fzzt/huawei/NQuznWctfh6c3fe8ddvgFrxah.html";
                AppContext.defaultContext.config.thirdPartySdkUrl = "https://pages.example/data/com.skdndhjjs.fzzt/huawei/orxwmGaSlWTzJbiAWIT1Xq7JkeAD0k.html";
            }else{
                AppContext.getInstance().config.childPrivacyUrl = "https://pages.example/data/com.skdndhjjs.fzzt/hAcahOmr0cixCjKkmheGCk.html";
                AppContext.defaultContext.config.termsUrl = "https://pages.example/data/com.skdndhjjs.fzzt/msADCldv3U86ghmdLPoVjE75XUic1XXtDg4d.html";
                AppContext.defaultContext.config.privacyUrl = "https://pages.example/data/com.skdndhjjs.fzzt/D2O3OVp0Ncyx4uEKa7xbG.html";
                AppContext.defaultContext.config.userInfoManifestUrl = "https://pages.example/data/com.skdndhjjs.fzzt/b6L9A0ETzK8IKZY85aQ9jolwBZqsa5CyefNCMS.html";
                AppContext.defaultContext.config.thirdPartySdkUrl = "https://pages.example/data/com.skdndhjjs.fzzt/q4WnXQPBAoBz2CYibZzFIlYE5SOt.html";
            }
        }
    }
}
