/*
 * Fixed list over the first length slots of a backing array; the constructor keeps the array it is
 * given without copying, so callers must not change it afterwards.
 */
package location;


public final class ImmutableArrayList extends BaseImmutableList {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // Rejects any index outside 0..length-1 with IndexOutOfBoundsException, even when the
        // array is longer.
        java.util.Objects.checkIndex(index, this.length);
        Object obj = this.elements[index];
        // getClass() throws NullPointerException on a null slot, so get never returns null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final void copyIntoArray(Object[] target) {
        System.arraycopy(this.elements, 0, target, 0, this.length);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }
}
