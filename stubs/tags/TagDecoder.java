// Stand-in for a library type that can't be had as named: picks the tag frames to decode by version
// and the four id bytes.
package tags;

public final class TagDecoder {
    public interface FramePredicate {
        boolean evaluate(int version, int id0, int id1, int id2, int id3);
    }
}
