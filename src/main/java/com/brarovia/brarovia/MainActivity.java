/*
 * Hosts the Flutter engine. It binds four method channels to BraroviaMethodHandler, each with its
 * own selector, and registers a platform view factory. Results from launched screens return
 * through onActivityResult by request code. 8021 forwards the picked path list, 8031 copies the
 * chosen document into a cache subfolder and replies with its path, and 4712 copies a captured
 * video into the cache and replies with a map holding "path". Each pending reply sits in a static
 * result field, which is cleared once handled, so a single call gets at most one reply.
 */
package com.brarovia.brarovia;

import channels.Logger2;

import ktcore.KeyValue;

import ktcollections.MapFactory;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraScreenCall;
import com.google.android.gms.internal.mlkit_vision_face_bundled.DocumentPickerCall;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPickerCall;

import messaging.BinaryMessenger;

import embedding.FlutterActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import dartexec.DartExecutor;

import methodchannel.MethodChannel;

import app.camera.render.BraroviaMethodHandler;

import sharing.BrandShareViewFactory;

public final class MainActivity extends FlutterActivity {

    public static final int ZERO = 0;

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        super.configureFlutterEngine(flutterEngine);
        DartExecutor dartExecutor = flutterEngine.getDartExecutor();
        BinaryMessenger binaryMessenger = dartExecutor.binaryMessenger;
        // Channel names must match the strings used on the Dart side. Each handler receives this
        // activity and a selector telling it which channel it serves.
        new MethodChannel(binaryMessenger, "brarovia/media_picker").setMethodCallHandler(new BraroviaMethodHandler(this, 0));
        BinaryMessenger binaryMessenger2 = dartExecutor.binaryMessenger;
        new MethodChannel(binaryMessenger2, "brarovia/document_picker").setMethodCallHandler(new BraroviaMethodHandler(this, 1));
        new MethodChannel(binaryMessenger2, "brarovia/camera").setMethodCallHandler(new BraroviaMethodHandler(this, 2));
        new MethodChannel(binaryMessenger2, "brarovia/live").setMethodCallHandler(new BraroviaMethodHandler(this, 3));
        PlatformViewRegistry registry = flutterEngine.getPlatformViewsController().getRegistry();
        Intrinsics.checkNotNullExpressionValue(binaryMessenger2, "getBinaryMessenger(...)");
        // Flutter creates views of this type id through the factory, which gets the same messenger
        // as the channels.
        registry.registerViewFactory("brarovia/screenshot_brand_share", new BrandShareViewFactory(binaryMessenger2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other request code is passed to FlutterActivity.
        switch (requestCode) {
            case 8021: {
                ArrayList<String> paths;
                // A null intent or missing extra becomes an empty list, so the Dart side always
                // receives a list.
                if (intent == null || (paths = intent.getStringArrayListExtra("paths")) == null) {
                    paths = new ArrayList<>();
                }
                Logger2 result = MediaPickerCall.result;
                if (result != null) {
                    result.success(paths);
                }
                // Cleared even when no call was pending.
                MediaPickerCall.result = null;
                return;
            }
            case 8031: {
                Uri data = intent != null ? intent.getData() : null;
                Logger2 result = DocumentPickerCall.result;
                if (result != null) {
                    String absolutePath = null;
                    if (data != null) {
                        // Only the display name is queried, to build the cache file name.
                        Cursor cursor = getContentResolver().query(data, new String[]{"_display_name"}, null, null, null);
                        String displayName;
                        if (cursor != null) {
                            String name;
                            try {
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                // An empty cursor or an absent column leaves name null.
                                if (columnIndex >= 0 && cursor.moveToFirst()) {
                                    name = cursor.getString(columnIndex);
                                } else {
                                    name = null;
                                }
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(cursor, e);
                                throw e;
                            }
                            cursor.close();
                            if (name != null) {
                                // keep only the last path segment of the reported name
                                displayName = StringsKt.substringAfterLast(name, '/', name);
                                // A blank name falls back to "document". For example, "scan.pdf"
                                // becomes "<millis>-scan.pdf" in the subfolder.
                                if (StringsKt.isBlank(displayName)) {
                                    displayName = null;
                                }
                            } else {
                                displayName = null;
                            }
                        } else {
                            displayName = null;
                        }
                        String fileName = displayName == null ? "document" : displayName;
                        File cacheDir = new File(getCacheDir(), "acme-documents");
                        // The mkdirs result is not checked; an existing folder is fine.
                        cacheDir.mkdirs();
                        File file = new File(cacheDir, System.currentTimeMillis() + "-" + fileName);
                        try {
                            InputStream input = getContentResolver().openInputStream(data);
                            // With no stream, absolutePath stays null.
                            if (input != null) {
                                try {
                                    FileOutputStream output = new FileOutputStream(file);
                                    try {
                                        ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                    } catch (Throwable e) {
                                        CloseableKt.closeFinally(output, e);
                                        throw e;
                                    }
                                    output.close();
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(input, e);
                                    throw e;
                                }
                                input.close();
                                absolutePath = file.getAbsolutePath();
                            }
                        } catch (Exception e) {
                            // copy failed; no path is reported
                        }
                    }
                    // The reply is null when no URI came back, no stream opened or the copy
                    // failed.
                    result.success(absolutePath);
                }
                DocumentPickerCall.result = null;
                return;
            }
            case 4712: {
                Logger2 result = CameraScreenCall.result;
                // With no pending call, the result is dropped without copying.
                if (result == null) {
                    return;
                }
                // Cleared before the copy, so a second result cannot reply to the same call.
                CameraScreenCall.result = null;
                Uri data = intent != null ? intent.getData() : null;
                String path = null;
                if (data != null) {
                    try {
                        // The cache name always ends in .mp4, whatever the content type.
                        File file = new File(getCacheDir(), "acme_capture_" + System.currentTimeMillis() + ".mp4");
                        InputStream input = getContentResolver().openInputStream(data);
                        if (input != null) {
                            try {
                                FileOutputStream output = new FileOutputStream(file);
                                try {
                                    ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(output, e);
                                    throw e;
                                }
                                output.close();
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(input, e);
                                throw e;
                            }
                            input.close();
                        }
                        // an empty copy counts as no capture
                        if (file.length() <= 0L) {
                            file = null;
                        }
                        if (file != null) {
                            path = file.getAbsolutePath();
                        }
                    } catch (Exception e) {
                        // copy failed; no path is reported
                    }
                }
                // The reply is always a map; "path" is null when nothing usable was copied.
                result.success(MapFactory.mapOf(new KeyValue("path", path)));
                return;
            }
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }
    }
}
