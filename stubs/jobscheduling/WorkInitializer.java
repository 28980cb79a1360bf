// Stand-in for a library type that can't be had as named: the work initializer, whose task the
// transport runtime hands to the initializer's own executor.
package jobscheduling;

import java.util.concurrent.Executor;

public class WorkInitializer {
    public final Executor executor;
    private final Runnable task;

    public WorkInitializer(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    public void runTask() {
        task.run();
    }
}
