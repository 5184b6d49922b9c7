// Stand-in for Guava's empty list iterator under its renamed name.
package o4;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator over no items. */
public final class F_2 implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
