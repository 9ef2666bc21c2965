/*
 * Shared static state with no behaviour: a boolean flag, a cached Method that starts as null, and
 * a lock object.
 */
package app.support;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static boolean checked = false;
    public static Method cachedMethod = null;
    public static final Object lock = new Object();
}
