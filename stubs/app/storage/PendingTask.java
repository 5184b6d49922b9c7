// Stand-in for Play services' Task (one name with several library roles across the project).
package app.storage;

/** Play services' Task: here only as the type a completion listener gets. */
public class PendingTask {
}
