package geo.utm;

/**
 * Holds only a display name, stored exactly as passed, null included.
 */
public final class GridZone {
	public String name;

	public GridZone(String string) {
		this.name = string;
	}
}
