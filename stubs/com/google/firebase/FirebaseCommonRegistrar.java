// Stand-in for Firebase's FirebaseCommonRegistrar.
package com.google.firebase;

/** safeValue: a value made safe for a version string (spaces and slashes become underscores). */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
