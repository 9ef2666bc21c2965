package maps.model.delegate;

import android.os.IInterface;

/**
 * Serves map tiles; the one call, getTile, is answered by TileProviderDelegateStub.
 */
public interface TileProviderDelegate extends IInterface {
}
