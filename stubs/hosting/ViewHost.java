// Stand-in for a view host that keeps its view's state.
package hosting;

/** The hosted view's state. */
public class ViewHost {
    public Object state;
}
