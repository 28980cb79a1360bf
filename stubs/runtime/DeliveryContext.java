// Stand-in for a library type that can't be had as named: the context an event is delivered in.
package runtime;

public abstract class DeliveryContext {
    public static Builder builder() {
        return new DeliveryContextValue.Builder();
    }

    public abstract static class Builder {
        String backendName;
        priority.PriorityCodes priority;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(priority.PriorityCodes priority) {
            this.priority = priority;
            return this;
        }
    }
}
