// Stand-in for a library type that can't be had as named: a delivery context's backend, extras and
// priority, equal by value.
package runtime;

import java.util.Arrays;
import java.util.Objects;

public final class DeliveryContextValue extends DeliveryContext {
    public final String backendName;
    public final byte[] extras;
    public final priority.PriorityCodes priority;

    DeliveryContextValue(String backendName, byte[] extras, priority.PriorityCodes priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeliveryContextValue)) {
            return false;
        }
        DeliveryContextValue other = (DeliveryContextValue) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }

    public static final class Builder extends DeliveryContext.Builder {
        public byte[] extras;

        public DeliveryContextValue build() {
            Objects.requireNonNull(backendName, "Null backendName");
            Objects.requireNonNull(priority, "Null priority");
            return new DeliveryContextValue(backendName, extras, priority);
        }
    }
}
