// Stand-in for the Unity Ads SDK, which isn't served: it reports through the listeners it is given
// (on the main thread, after the call returns) and shows nothing.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {

    public interface InitializationListener {
        void onInitializationComplete();

        void onInitializationFailed(String message);
    }

    public interface LoadListener {
        void onAdLoaded(String placementId);

        void onAdFailedToLoad(String placementId, String message);
    }

    public interface ShowListener {
        void onAdShowComplete(String placementId);

        void onAdShowFailure(String placementId, String message);
    }

    private static String gameId;
    private static final Set<String> loaded = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode, InitializationListener listener) {
        if (gameId == null || gameId.isEmpty()) {
            post(() -> listener.onInitializationFailed("No game id"));
            return;
        }
        UnityAds.gameId = gameId;
        post(listener::onInitializationComplete);
    }

    public static void load(String placementId, LoadListener listener) {
        if (gameId == null || placementId == null || placementId.isEmpty()) {
            post(() -> listener.onAdFailedToLoad(placementId, "Not initialized or no placement id"));
            return;
        }
        synchronized (loaded) {
            loaded.add(placementId);
        }
        post(() -> listener.onAdLoaded(placementId));
    }

    public static void show(Activity activity, String placementId, ShowListener listener) {
        boolean ready;
        synchronized (loaded) {
            ready = loaded.remove(placementId);
        }
        if (ready) {
            // Completion is reported without any ad being shown or watched, unlike the real SDK,
            // which reports it after the ad was displayed.
            post(() -> listener.onAdShowComplete(placementId));
        } else {
            post(() -> listener.onAdShowFailure(placementId, "Not loaded"));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
