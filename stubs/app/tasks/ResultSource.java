// Stand-in for Play services' TaskCompletionSource under another renamed name.
package app.tasks;

/** Another name of taskutil.TaskSource. */
public class ResultSource extends taskutil.TaskSource {
}
