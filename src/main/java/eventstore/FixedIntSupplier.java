/*
 * Dagger factory whose get returns the boxed constant 4, with one shared instance kept in a nested
 * holder class.
 */
package eventstore;

public final class FixedIntSupplier implements dagger.internal.Factory {
    /**
     * Always supplies the boxed Integer 4.
     */
    @Override
    public Object get() {
        return 4;
    }

    public static final class InstanceHolder {
        public static final FixedIntSupplier INSTANCE = new FixedIntSupplier();
    }
}
