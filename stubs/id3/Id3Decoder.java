// Stand-in for a library type that can't be had as named: picks the ID3 frames to decode by version
// and the four id bytes.
package id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
