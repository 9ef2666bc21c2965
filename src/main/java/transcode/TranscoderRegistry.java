/*
 * Keeps a list of entries, each pairing a source class and a target class with the transcoder
 * between them, and answers whether a wanted class can be reached. findTranscoders returns the
 * wanted class once per match, never the transcoders themselves, and an empty list when nothing
 * fits.
 */
package transcode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    public final ArrayList transcoderEntries = new ArrayList();

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> targetClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> targetClass, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }
    }

    public TranscoderRegistry() {
    }

    // Adds the target class once if no transcoding is needed, else once per matching entry.
    public final ArrayList findTranscoders(Class fromClass, Class toClass) {
        ArrayList result;
        synchronized (this) {
            result = new ArrayList();
            if (toClass.isAssignableFrom(fromClass)) {
                result.add(toClass);
            } else {
                Iterator it = this.transcoderEntries.iterator();
                while (it.hasNext()) {
                    TranscoderEntry entry = (TranscoderEntry) it.next();
                    // An entry fits when its source is fromClass or a supertype of it and its
                    // target is toClass or a subtype, so a Bitmap to byte[] entry fits a Bitmap to
                    // byte[] request.
                    if (entry.sourceClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.targetClass)) {
                        result.add(toClass);
                    }
                }
            }
        }
        return result;
    }
}
