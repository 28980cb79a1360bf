// Stand-in for a library type that can't be had as named: a container extractor.
package container;

public final class ContainerExtractor implements extractor.Extractor {
}
