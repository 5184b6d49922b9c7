// Stand-in for CameraX's direct executor type.
package executors;

/** An executor. */
public interface Executor extends java.util.concurrent.Executor {
}
