// Stand-in for the engine type of TaskState's (unidentified) library.
package app.device;

/** The engine a TaskState belongs to. */
public class Engine {
}
