package app.runtime;

/**
 * The backend and extras a transport sends with.
 */
public abstract class TransportContext {

    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public static Builder builder() {
        // Only backendName can be set through Builder, so the extras come out null.
        return new TransportContextValue.ValueBuilder();
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String backendName);
    }
}
