// Stand-in for a library type that can't be had as named: a framed stream extractor and its flags.
package framed;

public final class FramedExtractor implements extractor.Extractor {
    public final int flags;

    public FramedExtractor(int flags) {
        this.flags = flags;
    }
}
