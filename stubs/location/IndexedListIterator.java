// Stand-in for play-services-location's shaded Guava AbstractIndexedListIterator (obfuscated there): here over no elements.
package location;

import java.util.Collections;
import java.util.ListIterator;

public class IndexedListIterator {
    public final ListIterator<Object> iterator = Collections.emptyListIterator();
}
