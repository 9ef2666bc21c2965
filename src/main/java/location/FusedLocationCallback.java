/*
 * Marker binder interface for the fused-provider callback; it declares no methods itself.
 */
package location;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
}
