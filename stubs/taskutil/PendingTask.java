// Stand-in for Play services' Task under another renamed name.
package taskutil;

/** Another name of l4.r_2. */
public class PendingTask extends l4.r_2 {
}
