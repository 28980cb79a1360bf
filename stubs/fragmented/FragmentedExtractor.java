// Stand-in for a library type that can't be had as named: a fragmented MP4 extractor and its flags.
package fragmented;

public final class FragmentedExtractor implements extractor.Extractor {
    public final int flags;

    public FragmentedExtractor(int flags) {
        this.flags = flags;
    }
}
