// Stand-in for flutter_local_notifications' PermissionRequestListener.
package com.dexterous.flutterlocalnotifications;

/** Hears the end of a notification permission request. */
public interface g_2 {
    /** The request ended: permitted or not. */
    void L(boolean isPermitted);

    /** Another request is still in progress. */
    void w();
}
