// Stand-in for Play services' OnSuccessListener.
package l4;

/** Gets a task's result when it succeeds. */
public interface g_2 {
    void a(Object result);
}
