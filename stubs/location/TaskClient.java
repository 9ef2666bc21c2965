// Stand-in for play-services-location's internal listener-transport owner type (obfuscated there); no member is called.
package location;

public interface TaskClient {
}
