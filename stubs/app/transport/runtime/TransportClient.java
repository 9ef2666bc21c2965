// Stand-in for datatransport runtime's TransportImpl (transport-runtime is not on our classpath): a transport and its context.
package app.transport.runtime;

import com.google.android.datatransport.Transport;

public abstract class TransportClient<T> implements Transport<T> {
    public TransportEvent context;
}
