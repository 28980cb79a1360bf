/*
 * Holds the clocks, scheduler and uploader of a transport runtime, and exposes one process-wide
 * runtime through a lazily built component. initialize(context) must run before getInstance(),
 * which otherwise throws IllegalStateException, and getInstance() asks the component's provider
 * for the runtime. Constructing a runtime submits the work initializer's task to that
 * initializer's executor. newTransport() wraps a destination's encodings and a context with the
 * backend name "cct" into a transport factory tied to this runtime.
 */
package app.runtime;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class TransportRuntime implements TransportInternal {

    /**
     * Being volatile lets the unlocked null checks in initialize() and getInstance() see a fully
     * built component.
     */
    public static volatile RuntimeComponent instance;

    public final time.Clock wallClock;
    public final time.Clock uptimeClock;
    public final scheduling.Scheduler scheduler;
    public final jobscheduling.Uploader uploader;

    public TransportRuntime(time.Clock wallClock, time.Clock uptimeClock, scheduling.Scheduler scheduler, jobscheduling.Uploader uploader, jobscheduling.WorkInitializer initializer) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        // The task is submitted, not run inline, so when it runs depends on that executor.
        initializer.executor.execute(initializer::runTask);
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent component = TransportRuntime.instance;
        if (component == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return ((GeneratedRuntimeComponent) component).transportRuntimeProvider.get();
    }

    public static void initialize(Context context) {
        // Double-checked locking: only the first call that finds no instance builds the component,
        // and the contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    Objects.requireNonNull(context);
                    instance = new GeneratedRuntimeComponent(context, null);
                }
            }
        }
    }

    public transport.TransportFactory newTransport(Destination destination) {
        Set encodings;
        if (destination instanceof Destination) {
            Objects.requireNonNull((cct.CctDestination) destination);
            encodings = Collections.unmodifiableSet(cct.CctDestination.SUPPORTED_ENCODINGS);
        } else {
            encodings = Collections.singleton(new transport.Encoding("proto"));
        }
        // Every context built here gets the backend name "cct" plus the destination's extras, and
        // the factory receives the encodings chosen above and this runtime.
        TransportContext.Builder contextBuilder = TransportContext.builder();
        Objects.requireNonNull(destination);
        contextBuilder.setBackendName("cct");
        byte[] extras = ((cct.CctDestination) destination).getExtras();
        TransportContextValue.ValueBuilder valueBuilder = (TransportContextValue.ValueBuilder) contextBuilder;
        valueBuilder.extras = extras;
        TransportContext transportContext = valueBuilder.build();
        return new TransportFactoryImpl(encodings, transportContext, this);
    }
}
