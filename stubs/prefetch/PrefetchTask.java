// Stand-in for RecyclerView's GapWorker.Task.
package prefetch;

/** One prefetch job: its view, urgency, scroll velocity and distance to the item. */
public class PrefetchTask {
    public Object view;
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
}
