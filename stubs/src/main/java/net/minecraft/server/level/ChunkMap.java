// Stand-in for Minecraft's ChunkMap: only the members this mod uses.
package net.minecraft.server.level;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
    public CompletableFuture<?> waitForLightBeforeSending(ChunkPos pos, int radius) {
        // Completes at once, without waiting for light.
        return CompletableFuture.completedFuture(null);
    }
}
