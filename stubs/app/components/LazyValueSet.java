// Stand-in for firebase-components' LazySet (package-private there): providers queued until the values are resolved.
package app.components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyValueSet {
    public volatile Set providers = Collections.newSetFromMap(new ConcurrentHashMap());
    public volatile Set values = null;
}
