/*
 * Receives one result call carrying a Status and a CodeFlagParcelable; ModuleInstallCallbacksStub
 * dispatches to it.
 */
package app.moduleinstall;

import android.os.IInterface;

import app.parcel.CodeFlagParcelable;

import com.google.android.gms.common.api.Status;

public interface ModuleInstallCallbacks extends IInterface {
    public void onResult(Status status, CodeFlagParcelable response);
}
