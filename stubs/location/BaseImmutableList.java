// Stand-in for play-services-location's shaded Guava ImmutableList (obfuscated there).
package location;

import java.util.AbstractList;

/**
 * Only abstract accessors; subclasses supply the storage.
 */
public abstract class BaseImmutableList extends AbstractList<Object> {
    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    public abstract void copyIntoArray(Object[] target);

    public abstract boolean isPartialView();
}
