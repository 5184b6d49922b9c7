/*
 * Bridges the binder callback to a task: onResult completes taskSource either with the response or
 * with an exception.
 */
package app.moduleinstall;

import api.ApiException;
import api.ResolvableApiException;

import app.parcel.CodeFlagParcelable;

import com.google.android.gms.common.api.Status;

import tasks.TaskCompletionSource;

// Completes a task with the install result or an API exception
public final class TaskInstallCallback extends UnsupportedInstallCallback {
  public final TaskCompletionSource taskSource;
  public TaskInstallCallback(ModuleInstallClient client, TaskCompletionSource taskSource){
    this.taskSource = taskSource;
  }
  @Override public final void onResult(Status status, CodeFlagParcelable response){
    TaskCompletionSource source = this.taskSource;
    // A status code of 0 or below counts as success. A positive code becomes a
    // ResolvableApiException when the status carries a resolution, and an ApiException otherwise.
    if(status.statusCode <= 0){
      source.task.setResult(response);
    }else{
      source.setException(status.resolution == null ? new ApiException(status) : new ResolvableApiException(status));
    }
  }
}
