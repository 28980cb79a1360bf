/*
 * Holds a transport context's backend name and extras as final fields. Its ValueBuilder collects
 * them, and build creates the value.
 */
package app.runtime;

public final class TransportContextValue extends TransportContext {
    public final String backendName;
    public final byte[] extras;

    public TransportContextValue(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    public static final class ValueBuilder extends TransportContext.Builder {
        public String backendName;
        /**
         * Only the backend name has a setter, so extras stay null unless this field is assigned
         * directly before build.
         */
        public byte[] extras;

        @Override
        public TransportContext.Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public TransportContext build() {
            return new TransportContextValue(backendName, extras);
        }
    }
}
