/*
 * Groups single-call wrappers around Android APIs added in newer platform releases. They cover
 * ImageReader.Builder setup, back-gesture callback registration, typed extras lookups on Intent
 * and Bundle, PackageManager flag objects and sync-fence waiting. The methods hold no state and do
 * not depend on each other, so each can be called on its own.
 */
package imagepicker;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;

public abstract class PlatformCompat {

    public static void applyUsage(ImageReader.Builder builder) {
        // Marks the reader's buffers as usable as GPU-sampled textures.
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static void applyImageFormat(ImageReader.Builder builder) {
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    public static void limitMaxImages(ImageReader.Builder builder) {
        // Caps the reader at 7 images acquired at the same time; acquiring more throws until one
        // of them is closed.
        builder.setMaxImages(7);
    }

    public static void registerOverlayBackCallback(
        OnBackInvokedDispatcher dispatcher, backnavigation.BackCallbackHandler handler) {
        // Overlay priority makes this handler receive back events before callbacks registered at
        // default priority, such as those added through registerDefaultBackCallback.
        dispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_OVERLAY,
            handler
        );
    }

    public static void registerDefaultBackCallback(
        OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback handler) {
        dispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            handler
        );
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // This is an unchecked cast; an object that is not an OnBackInvokedCallback throws
        // ClassCastException here.
        return (OnBackInvokedCallback) obj;
    }

    public static Serializable getForegroundServiceParameter(Intent intent) {
        return intent.getSerializableExtra(
            "com.dexterous.flutterlocalnotifications.ForegroundServiceStartParameter",
            com.dexterous.flutterlocalnotifications.ForegroundServiceStartParameter.class);
    }

    public static Object getChosenComponent(Intent intent) {
        // Returns null when the intent carries no such extra.
        return intent.getParcelableExtra(
            Intent.EXTRA_CHOSEN_COMPONENT,
            ComponentName.class);
    }

    public static Object getNotificationExtra(Intent intent) {
        return intent.getParcelableExtra("notification", Notification.class);
    }

    public static Object getAuthUri(Bundle extras) {
        return extras.getParcelable("authUri", Uri.class);
    }

    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(
            PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(
            PackageManager.GET_PERMISSIONS);
    }

    public static PackageManager.PackageInfoFlags emptyPackageInfoFlags() {
        // A flag value of zero requests no extra package information.
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static void awaitFence(SyncFence fence) {
        // Blocks the calling thread with no timeout until the fence signals.
        fence.awaitForever();
    }
}
