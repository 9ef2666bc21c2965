/*
 * Turns a Bitmap resource into a byte[] resource by compressing the bitmap to JPEG at quality 100
 * into an in-memory stream, then recycles the source resource.
 */
package transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(this.compressFormat, this.quality, os);
        // The source is recycled only after compress has written every byte, since recycling can
        // hand the bitmap back to a pool for reuse.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
