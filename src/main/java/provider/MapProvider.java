package provider;

/**
 * What GeoFormat.createProvider hands out.
 */
public interface MapProvider {
}
