/*
 * Application class for Robolectric that, at the start of each test, empties FirebaseApp's and
 * FileProvider's static caches. It then builds every content provider the manifest declares, so
 * their start-up code runs as it would on a device.
 */
package com.solrinix.genappportal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's application (robolectric.properties): Robolectric does not create the manifest's
 * content providers as a device does at process start, so this does (firebase-common's
 * FirebaseInitProvider sets up the default FirebaseApp from res/values/firebase.xml). Each test
 * is a new process, so the FirebaseApp of an earlier test, and FileProvider's roots in that test's
 * folders, are dropped first.
 */
public class HostApplication extends Application {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        FirebaseApp.clearInstancesForTest();
        try {
            // The map is a private static, so it lives on across tests in one JVM and has to be
            // reached by reflection to be emptied.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // With no providers declared, the package manager gives null rather than an empty
            // array.
            if (providers == null) return;
            for (ProviderInfo p : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
            }
        } catch (Exception ex) {
            // Any failure stops the application's start, so every test fails at once instead of
            // failing later in a provider.
            throw new IllegalStateException("Cannot set up the manifest's content providers", ex);
        }
    }
}
