// Stand-in for datatransport runtime's TransportRuntime and its Uploader (whose logAndUpdateState is package-private in transport-runtime): never initialized here.
package app.transport.runtime;

import com.google.android.datatransport.runtime.TransportContext;

public final class UploadRuntime {
    public Uploader uploader;

    public static UploadRuntime getInstance() {
        throw new IllegalStateException("Not initialized!");
    }

    public interface Uploader {
        void upload(TransportContext event, int attempt);
    }
}
