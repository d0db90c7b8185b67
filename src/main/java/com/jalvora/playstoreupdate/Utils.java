/*
 * Package, store and sharing helpers used by the screens.
 */
package com.jalvora.playstoreupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * True when the package is installed with at least the given version code; -1 takes any.
     */
    public static boolean isInstall(Context context, String pkgName, int minVersionCode) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, 0);
            return pi.versionCode >= minVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system app-details screen of the package.
     */
    public static void gotoAppDetailIntent(Context context, String pkgName) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", pkgName, null));
        context.startActivity(intent);
    }

    /**
     * Opens the package's page in the store app of Constant.PLATFORM, or its web page on Google
     * Play when no app takes the store link.
     */
    public static void goToMarket(Context context, String pkgName) {
        String url = (Constant.PLATFORM == Constant.PLATFORM_SAMSUNG ? Constant.SAMSUNG_URL : Constant.MARKET_URL);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + pkgName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.GP_URL + pkgName)));
        }
    }

    /**
     * Shares this app's Google Play link as plain text.
     */
    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Constant.GP_URL + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /**
     * Formats epoch milliseconds as local date and time.
     */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
