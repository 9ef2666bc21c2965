package transcode;

import options.TranscodeOptions;

import resource.Resource;

/**
 * Converts a resource of type Z into one of type R, with options passed through to the
 * implementation.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, TranscodeOptions options);
}
