// Stand-in for Play services' TaskCompletionSource under another renamed name.
package tasks;

/** Another name of TaskCompletionSource. */
public class TaskSource extends TaskCompletionSource {
}
