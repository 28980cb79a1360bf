// Stand-in for a library type that can't be had as named: a destination of the "cct" backend,
// carrying its extras and the encodings it accepts.
package cct;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class CctDestination implements app.runtime.Destination {
    public static final Set<transport.Encoding> SUPPORTED_ENCODINGS = new HashSet<>(Arrays.asList(
            new transport.Encoding("proto"), new transport.Encoding("json")));

    private final byte[] extras;

    public CctDestination(byte[] extras) {
        this.extras = extras;
    }

    public byte[] getExtras() {
        return extras;
    }
}
