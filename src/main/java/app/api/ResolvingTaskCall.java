/*
 * Runs a FeatureCallParams remote call against the context's client and reports its outcome
 * through a k_2 completer. The feature list, auto-resolve flag and method key come straight from
 * the wrapped call, and the set methods route failures, exceptions and results to the completer.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import M3.c_2;
import N3.f_2;
import N3.h_2;
import N3.u_2;
import app.storage.PendingTask;
import l4.k_2;

/**
 * An API call delegating its result to a task completion source.
 */
public final class ResolvingTaskCall extends ApiCallBase {

  public final FeatureCallParams call;
  public final k_2 completer;
  public final StatusExceptionMapper errorHandler;

  public ResolvingTaskCall(int type, FeatureCallParams call, k_2 completer, StatusExceptionMapper errorHandler) {
    super(type);
    this.completer = completer;
    this.call = call;
    this.errorHandler = errorHandler;
    // Type 2 calls may not auto-resolve missing features, so this combination fails at
    // construction rather than at execution.
    if (type == 2 && call.autoResolveMissing) {
      throw new IllegalArgumentException(
          "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }
  }

  @Override
  public final c_2[] getFeatures(ApiCallContext context) {
    return call.features;
  }

  @Override
  public final boolean autoResolveMissing(ApiCallContext context) {
    return call.autoResolveMissing;
  }

  @Override
  public final int getMinVersion(ApiCallContext context) {
    return call.methodKey;
  }

  @Override
  public final void setFailure(Status status) {
    h_2 apiException;
    this.errorHandler.getClass();
    // A status carrying a resolution is wrapped as u_2 and any other as h_2 before the completer
    // is failed.
    if (status.resolution != null) {
      apiException = new u_2(status);
    } else {
      apiException = new h_2(status);
    }
    completer.c(apiException);
  }

  @Override
  public final void setException(Exception exc) {
    completer.c(exc);
  }

  @Override
  public final void setResult(RequestRecord record, boolean success) {
    // The success flag is stored against this completer in the record before a PendingTask for the
    // pair is handed on.
    record.taskCompletions.put(completer, Boolean.valueOf(success));
    completer.a.n(new PendingTask(record, completer));
  }

  @Override
  public final void execute(ApiCallContext context) throws DeadObjectException {
    k_2 completer = this.completer;
    try {
      FeatureCallParams callParams = this.call;
      f_2 client = context.client;

      ((RemoteCall) callParams.serviceHandle.remoteCall).accept(client, completer);
    } catch (DeadObjectException e) {
      // A dead remote object is rethrown for the caller, other remote errors become a status
      // failure, and runtime errors fail the completer directly.
      throw e;
    } catch (RemoteException e2) {
      setFailure(statusFromException(e2));
    } catch (RuntimeException e3) {
      completer.c(e3);
    }
  }
}
