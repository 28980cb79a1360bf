// Stand-in for a library type that can't be had as named: a video's colour space, range, transfer
// and HDR data.
package video;

public final class ColorInfo implements player.Bundleable {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
