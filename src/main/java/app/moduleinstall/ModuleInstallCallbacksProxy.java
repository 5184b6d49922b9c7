package app.moduleinstall;

import android.os.IBinder;

import base.BinderProxy;

// Binder proxy for the module install service
public final class ModuleInstallCallbacksProxy extends BinderProxy {
  /**
   * Only forwards to BinderProxy; ModuleInstallGmsClient passes version 0.
   */
  public ModuleInstallCallbacksProxy(IBinder remote, String descriptor, int version) {
     super(remote, descriptor, version);
   }
}
