package eventstore;

import java.util.List;

public final class FixedIntSupplier implements di.InstanceSource {
    /**
     * Always supplies the boxed Integer 4, whatever the migrations list holds.
     */
    @Override
    public Object get() {
        List<SchemaManager.Migration> migrations = SchemaManager.MIGRATIONS;
        return 4;
    }

    public static final class InstanceHolder {
        public static final FixedIntSupplier INSTANCE = new FixedIntSupplier();
    }
}
