// Stand-in for a host component with its background executor (library unknown).
package app.activity;

import java.util.concurrent.ExecutorService;

/** Runs callbacks on its executor. */
public class HostComponent {
    public final ExecutorService executor;

    public HostComponent(ExecutorService executor) {
        this.executor = executor;
    }
}
