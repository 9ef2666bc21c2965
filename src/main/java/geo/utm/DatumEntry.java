/*
 * Holds one publicly writable name string and nothing else.
 */
package geo.utm;

public final class DatumEntry {
	public String name;

	public DatumEntry(String name) {
		this.name = name;
	}
}
