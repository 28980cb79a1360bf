// Stand-in for a library type that can't be had as named: a codec, known by its name.
package mediacodec;

public final class MediaCodecInfo {
    public final String name;

    public MediaCodecInfo(String name) {
        this.name = name;
    }
}
