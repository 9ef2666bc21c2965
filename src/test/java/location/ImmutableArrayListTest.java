/*
 * ImmutableArrayList exposes only the first count elements of its backing array as a read-only
 * List. The third array slot lies past size, so get(2) throws and a copy holds two elements. add,
 * set and remove each throw UnsupportedOperationException, and EMPTY has size 0.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ImmutableArrayListTest {
    @Test
    public void readsAndIteratesItsCountedElementsAndRefusesChanges() {
        List<Object> list = new ImmutableArrayList(2, new Object[] {"a", "b", "unused"});
        assertEquals(2, list.size());
        assertEquals("b", list.get(1));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(list));
        assertEquals(1, list.indexOf("b"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        assertThrows(UnsupportedOperationException.class, () -> list.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "c"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        assertEquals(0, ImmutableArrayList.EMPTY.size());
    }
}
