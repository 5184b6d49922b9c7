// Stand-in for a CameraX lease on a shared resource.
package app.task2;

/** A lease that release gives back. */
public interface ResourceLease {
    void release();
}
