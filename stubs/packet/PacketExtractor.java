// Stand-in for a library type that can't be had as named: a packet stream extractor.
package packet;

public final class PacketExtractor implements extractor.Extractor {
}
