// Stand-in for play-services-location's internal location-callback transport interface (obfuscated there).
package locationapi;

public interface LocationCallbackBinder {
    void release();
}
