// Stand-in for firebase-components' OptionalProvider (package-private there): a provider whose value is provided once.
package app.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredProvider {
    public static final Provider EMPTY = () -> null;
    public Deferred.DeferredHandler handler;
    public volatile Provider delegate = EMPTY;
}
