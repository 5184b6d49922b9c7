// Stand-in for flutter_local_notifications' foreground-service start parameter.
package com.dexterous.flutterlocalnotifications;

import java.io.Serializable;

/** The parameters a foreground service is started with, passed as a Serializable extra. */
public class ForegroundServiceStartParameter implements Serializable {
}
