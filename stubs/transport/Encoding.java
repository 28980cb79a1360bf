// Stand-in for a library type that can't be had as named: a payload encoding, known by its name.
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
