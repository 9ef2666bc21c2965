/*
 * Base for read-only list iterators: add, set and remove each throw UnsupportedOperationException
 * through unsupported(), so subclasses supply only navigation.
 */
package location;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableListIterator implements ListIterator, Iterator {
    @Override
    @Deprecated
    public final void add(Object obj) {
        unsupported();
        throw null;
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        unsupported();
        throw null;
    }

    @Override
    public final void remove() {
        unsupported();
        throw null;
    }

    @Deprecated
    public final void unsupported() {
        throw new UnsupportedOperationException();
    }
}
