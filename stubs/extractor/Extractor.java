// Stand-in for a library type that can't be had as named: a media container extractor.
package extractor;

public interface Extractor {
}
