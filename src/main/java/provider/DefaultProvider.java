package provider;

/**
 * The provider built while no instance is kept.
 */
public class DefaultProvider implements MapProvider {
    /**
     * Public, mutable and static; null until something assigns it.
     */
    public static DefaultProvider instance;
}
