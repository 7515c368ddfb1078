/*
 * Sends one download event per installed version code. trackOnce reads the package info and checks
 * a flag in the tracker's preferences. If the flag is unset, it builds a url from the package
 * name, the version code and an optional extra identifier, tracks the event and sets the flag.
 * ApkChecksum supplies that identifier as the apk's MD5 in hex. The flag is keyed by version code,
 * so an update with a new code reports again.
 */
package com.telvalix.traffic.sdk.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.telvalix.traffic.sdk.TrackMe;
import com.telvalix.traffic.sdk.Tracker;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Reports the app's download (its first start) once per installed version, named by package,
 * version code and an extra identifier.
 */
public class DownloadTracker {

    /** What identifies the installed app beyond its package and version. */
    public abstract static class Extra {

        public abstract String buildExtraIdentifier();

        /** The MD5 checksum of the installed apk; null when the apk can't be read. */
        public static class ApkChecksum extends Extra {
            private final String mApkPath;

            public ApkChecksum(Context context) {
                // sourceDir is the path of the installed base apk.
                mApkPath = context.getApplicationInfo().sourceDir;
            }

            @Override
            public String buildExtraIdentifier() {
                if (mApkPath == null) {
                    return null;
                }
                // Reads in 8 KB chunks, so the whole apk is never held in memory. Any read or
                // digest error gives null, which leaves the identifier out of the url.
                try (InputStream in = new FileInputStream(mApkPath)) {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        md5.update(buffer, 0, n);
                    }
                    StringBuilder hex = new StringBuilder();
                    for (byte b : md5.digest()) {
                        // %02x keeps leading zeros, so the 16-byte digest always becomes 32 hex
                        // characters.
                        hex.append(String.format("%02x", b));
                    }
                    return hex.toString();
                } catch (Exception e) {
                    return null;
                }
            }
        }
    }

    private final Tracker mTracker;

    public DownloadTracker(Tracker tracker) {
        mTracker = tracker;
    }

    /** Tracks the download unless this version's was already tracked. */
    public void trackOnce(Extra extra) {
        Context context = mTracker.getContext();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Without package info there is no version code to key the flag on, so nothing is
            // tracked.
            return;
        }
        String key = "downloaded:" + info.versionCode;
        SharedPreferences preferences = mTracker.getPreferences();
        if (preferences.getBoolean(key, false)) {
            return;
        }
        String identifier = extra == null ? null : extra.buildExtraIdentifier();
        String url = "http://" + context.getPackageName() + ":" + info.versionCode + (identifier == null ? "" : "/" + identifier);
        mTracker.track(new TrackMe().set("type", "download").set("url", url).set("name", info.versionName));
        // The flag is set as soon as track() returns, not on a reply from the endpoint; apply()
        // writes it asynchronously.
        preferences.edit().putBoolean(key, true).apply();
    }
}
