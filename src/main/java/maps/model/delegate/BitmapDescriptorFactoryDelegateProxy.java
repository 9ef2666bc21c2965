/*
 * Client-side binder proxy for the remote bitmap factory. Each method fills a parcel from obtain()
 * and sends it under a fixed transaction code through transactForReply. It then turns the reply
 * into an IObjectWrapper with HandleReader. The codes 6, 4, 5 and 1 must match the remote
 * factory's numbering, or a different call runs.
 */
package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IBinder;

import com.drabelor.mgrsutmmappro.R;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryDelegateProxy extends RemoteStubBase implements BitmapDescriptorFactoryDelegate {
    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final IObjectWrapper fromBitmap(Bitmap bitmap) {
        android.os.Parcel data = obtain();
        ParcelHelper.writeParcelable(data, bitmap);
        return HandleReader.read(transactForReply(data, 6));
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final IObjectWrapper getDefaultMarker() {
        return HandleReader.read(transactForReply(obtain(), 4));
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final IObjectWrapper getHueMarker(float hue) {
        android.os.Parcel data = obtain();
        data.writeFloat(hue);
        return HandleReader.read(transactForReply(data, 5));
    }

    @Override // maps.model.delegate.BitmapDescriptorFactoryDelegate
    public final IObjectWrapper getTransparentBitmap() {
        android.os.Parcel data = obtain();
        // The only argument sent under code 1 is this app's resource id for the transparent image,
        // not a bitmap.
        data.writeInt(R.mipmap.transparent);
        return HandleReader.read(transactForReply(data, 1));
    }

    public BitmapDescriptorFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 4);
    }
}
