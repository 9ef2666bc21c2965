// Stand-in for datatransport runtime's TransportContext (transport-runtime is not on our classpath).
package app.transport.runtime;

import com.google.android.datatransport.Priority;

public abstract class TransportEvent {
    public abstract TransportEvent withPriority(Priority priority);
}
