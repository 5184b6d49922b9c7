// Stand-in for Play services' Task.
package l4;

/** A task's outcome as its listeners see it. */
public abstract class j {
    public abstract boolean isComplete();

    public abstract Object getResult();

    public abstract Exception getException();
}
