// Stand-in for a library type that can't be had as named: the frames an audio extractor requires;
// the dispatcher's predicate is the same for every variant.
package audio;

public final class AudioExtractor {
    public static final tags.TagDecoder.FramePredicate REQUIRED_FRAME_PREDICATE = new eventstore.FeatureDispatcher(0);
}
