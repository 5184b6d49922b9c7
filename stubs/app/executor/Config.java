// Stand-in for the config type of TaskState's (unidentified) library.
package app.executor;

/** The config a TaskState was made with. */
public class Config {
}
