package app.moduleinstall;

import app.parcel.CodeFlagParcelable;

import com.google.android.gms.common.api.Status;

// Callback base that rejects results unless a subclass handles them
public class UnsupportedInstallCallback extends ModuleInstallCallbacksStub {
    /**
     * Subclasses that expect results must override this; TaskInstallCallback does.
     */
    @Override public void onResult(Status status, CodeFlagParcelable codeFlag){
        throw new UnsupportedOperationException();
    }
}
