// Stand-in for a library type that can't be had as named: codec ranking.
package mediacodec;

public final class MediaCodecUtil {
    public interface ScoreProvider {
        int getScore(Object codecInfo);
    }
}
