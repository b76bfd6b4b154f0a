// Stand-in for NeoForge's FMLClientSetupEvent: only the members this mod uses.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Runs the work at once on the caller's thread; NeoForge queues it for the main thread.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
