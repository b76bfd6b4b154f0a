// Stand-in for Minecraft's BlockableEventLoop: only the members this mod uses.
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
    private final String name;
    private final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();

    protected BlockableEventLoop(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    /**
     * Always queues the task, whereas Minecraft's loop runs it at once when called from its own
     * thread.
     */
    @Override
    public void execute(Runnable task) {
        pendingRunnables.add(task);
    }

    public boolean pollTask() {
        Runnable task = pendingRunnables.poll();
        if (task == null) return false;
        task.run();
        return true;
    }

    public void managedBlock(BooleanSupplier isDone) {
        while (!isDone.getAsBoolean()) {
            if (!pollTask()) LockSupport.parkNanos("waiting for tasks", 100000L);
        }
    }
}
