// Stand-in for Minecraft's TerrainParticle: only the members this mod uses.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle extends SingleQuadParticle {
    private final BlockPos pos;

    public TerrainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, BlockState state, BlockPos pos) {
        // Passes no sprite and ignores the state; Minecraft takes the sprite from the block's
        // model.
        super(level, x, y, z, xd, yd, zd, null);
        this.pos = pos;
    }
}
