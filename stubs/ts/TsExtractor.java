// Stand-in for a library type that can't be had as named: an MPEG-TS extractor and its settings.
package ts;

public final class TsExtractor implements extractor.Extractor {
    public final int mode;
    public final int flags;
    public final int timestampSearchBytes;

    public TsExtractor(int mode, int flags, int timestampSearchBytes) {
        this.mode = mode;
        this.flags = flags;
        this.timestampSearchBytes = timestampSearchBytes;
    }
}
