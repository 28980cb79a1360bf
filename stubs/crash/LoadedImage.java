// Stand-in for a library type that can't be had as named: a binary image loaded in a crashed
// process.
package crash;

public final class LoadedImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;
    public final Object extras;

    public LoadedImage(long baseAddress, long size, String name, String uuid, Object extras) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
        this.extras = extras;
    }
}
