// Stand-in for a library type that can't be had as named: an elementary stream extractor.
package ts;

public final class ElementaryStreamExtractor implements extractor.Extractor {
}
