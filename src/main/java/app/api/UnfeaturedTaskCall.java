/*
 * Wraps a k_2 completer in a type 4 call that declares no features, no auto-resolve and no minimum
 * version. Executing it removes the null-keyed entry from the context's result holders and
 * completes the task with false.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import M3.c_2;
import N3.h_2;
import l4.k_2;

/**
 * An API call delegating its result to a task completion source.
 */
public final class UnfeaturedTaskCall extends ApiCallBase {

  public final k_2 completer;

  public UnfeaturedTaskCall(ClientHolder clientHolder, k_2 completer) {
    super(4);
    this.completer = completer;
  }

  @Override
  public final c_2[] getFeatures(ApiCallContext context) {
    ResultHolder result = (ResultHolder) context.resultHolders.get(null);
    return null;
  }

  @Override
  public final boolean autoResolveMissing(ApiCallContext context) {
    ResultHolder result = (ResultHolder) context.resultHolders.get(null);
    return false;
  }

  @Override
  public final int getMinVersion(ApiCallContext context) {
    ResultHolder result = (ResultHolder) context.resultHolders.get(null);
    return -1;
  }

  @Override
  public final void setFailure(Status status) {
    h_2 apiException = new h_2(status);
    completer.c(apiException);
  }

  @Override
  public final void setException(Exception exc) {
    completer.c(exc);
  }

  /**
   * Ignores the record and flag, because completion comes from finishRegistration.
   */
  @Override
  public final void setResult(RequestRecord record, boolean result) {
  }

  @Override
  public final void execute(ApiCallContext context) throws DeadObjectException {
    try {
      finishRegistration(context);
    } catch (DeadObjectException e) {
      setFailure(statusFromException(e));
      throw e;
    } catch (RemoteException e) {
      setFailure(statusFromException(e));
    } catch (RuntimeException e) {
      completer.c(e);
    }
  }

  public final void finishRegistration(ApiCallContext context) throws RemoteException {
    ResultHolder resultHolder = (ResultHolder) context.resultHolders.remove(null);
    // Completes with Boolean.FALSE whatever holder was removed.
    completer.d(Boolean.FALSE);
  }
}
