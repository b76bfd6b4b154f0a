// Stand-in for Minecraft's TracingExecutor: only the members this mod uses.
package net.minecraft;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public record TracingExecutor(ExecutorService service) implements Executor {
    /**
     * The name is ignored.
     */
    public Executor forName(String name) {
        return this;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
