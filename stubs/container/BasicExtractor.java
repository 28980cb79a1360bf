// Stand-in for a library type that can't be had as named: a plain container extractor.
package container;

public final class BasicExtractor implements extractor.Extractor {
}
