// Stand-in for the Maps SDK's internal reply reader (obfuscated in play-services-maps): reads an IObjectWrapper and recycles the reply.
package util;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class HandleReader {
    public static IObjectWrapper read(Parcel reply) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
