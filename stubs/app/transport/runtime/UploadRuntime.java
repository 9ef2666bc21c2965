// Stand-in for datatransport runtime's TransportRuntime and its Uploader (transport-runtime is not on our classpath): never initialized here.
package app.transport.runtime;

public final class UploadRuntime {
    public Uploader uploader;

    public static UploadRuntime getInstance() {
        throw new IllegalStateException("Not initialized!");
    }

    public interface Uploader {
        void upload(TransportEvent event, int attempt);
    }
}
