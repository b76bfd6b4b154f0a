/*
 * Client-side grid that keeps its client level and owns a mesh renderer built from itself; closing
 * the grid closes that renderer.
 */
package net.dorrotix.exotelcraft.client.grid;

import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.ChunkMeshRenderer;
import net.dorrotix.exotelcraft.Grid;
import net.minecraft.client.multiplayer.ClientLevel;

public class ClientSubGrid extends Grid implements AutoCloseable {
    public final ClientLevel clientLevel;
    /**
     * Field initializers run after the superclass constructor but before the constructor body, so
     * the renderer gets this grid before clientLevel is assigned.
     */
    private final ChunkMeshRenderer renderer = new ChunkMeshRenderer(this);
    public ClientSubGrid(ClientLevel level, DirectionalBoltEntity carrier) {
        super(level, carrier);
        this.clientLevel = level;
    }

    public ChunkMeshRenderer getRenderer() {
        return this.renderer;
    }

    public void close() {
        this.renderer.close();
    }
}
