// Stand-in for datatransport runtime's TransportImpl (package-private in transport-runtime): a transport and its context.
package app.transport.runtime;

import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class TransportClient<T> implements Transport<T> {
    public TransportContext context;
}
