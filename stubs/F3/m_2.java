// Stand-in for datatransport's SynchronizationGuard.CriticalSection under a renamed name.
package F3;

/** Work run under the store's guard. */
public interface m_2 {
    Object e();
}
