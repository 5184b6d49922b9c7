/*
 * Turns incoming binder transactions on the IModuleInstallCallbacks descriptor into calls on
 * ModuleInstallCallbacks. Each known code first reads its arguments from the parcel in a fixed
 * order and then runs the ParcelHelper.enforceNoDataAvail check. Only code 2 then reaches
 * onResult, which subclasses implement.
 */
package app.moduleinstall;

import android.os.Parcel;

import base.BinderStub;
import base.ParcelHelper;
import app.parcel.CodeFlagParcelable;
import app.parcel.FlagCodeParcelable;
import app.parcel.PendingIntentParcelable;

import com.google.android.gms.common.api.Status;

public abstract class ModuleInstallCallbacksStub extends BinderStub implements ModuleInstallCallbacks{
  public ModuleInstallCallbacksStub(){
    super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", 0);
  }

  // Only transaction 2 is handled; 1, 3 and 4 are read and rejected
  @Override public final boolean dispatchTransaction(int code, Parcel data, Parcel reply){
    if(code == 1){
      Status status = (Status)ParcelHelper.readTyped(data, Status.CREATOR);
      FlagCodeParcelable flagCode = (FlagCodeParcelable)ParcelHelper.readTyped(data, FlagCodeParcelable.CREATOR);
      ParcelHelper.enforceNoDataAvail(data);
      throw new UnsupportedOperationException();
    }

    if(code != 2){
      if(code == 3){
        Status status = (Status)ParcelHelper.readTyped(data, Status.CREATOR);
        PendingIntentParcelable pendingIntentInfo = (PendingIntentParcelable)ParcelHelper.readTyped(data, PendingIntentParcelable.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        throw new UnsupportedOperationException();
      }else if(code != 4){
        // Codes other than 1 to 4 return false, reporting the transaction as not handled here.
        return false;
      }else{
        Status status = (Status)ParcelHelper.readTyped(data, Status.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        throw new UnsupportedOperationException();
      }
    }

    // Code 2 reads a Status and then a CodeFlagParcelable, and this read order must match the
    // order in which the sender wrote them.
    Status status = (Status)ParcelHelper.readTyped(data, Status.CREATOR);
    CodeFlagParcelable codeFlag = (CodeFlagParcelable)ParcelHelper.readTyped(data, CodeFlagParcelable.CREATOR);
    ParcelHelper.enforceNoDataAvail(data);
    // True is returned only after onResult returns. An exception from onResult, such as the one
    // UnsupportedInstallCallback throws, propagates out of dispatchTransaction.
    this.onResult(status, codeFlag);
    return true;
  }
}
