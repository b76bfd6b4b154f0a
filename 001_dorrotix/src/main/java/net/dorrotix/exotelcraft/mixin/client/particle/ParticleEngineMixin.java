/*
 * Gives the client particle engine a spawnDestroyParticles method that scatters block-breaking
 * TerrainParticles over every box of a given VoxelShape, placed relative to a block position. Each
 * box is split into a grid of roughly quarter-unit cells, with at least two cells per axis. One
 * particle is added at each cell centre through the engine's own add method, moving away from the
 * box centre.
 */
package net.dorrotix.exotelcraft.mixin.client.particle;

import net.dorrotix.exotelcraft.DestroyParticleSpawner;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ParticleEngine.class)
public class ParticleEngineMixin implements DestroyParticleSpawner {
    @Shadow protected ClientLevel level;

    /**
     * Shadow stub; at runtime calls reach the engine's real add, so particles join its normal
     * queue.
     */
    @Shadow public void add(Particle particle) {}

    @Override
    public void spawnDestroyParticles(BlockPos blockPos, BlockState blockState, VoxelShape voxelShape)
    {
        voxelShape.forAllBoxes((d, e, f, g, h, i) -> {
            // d, e, f are the box minimum and g, h, i its maximum, relative to the block; each
            // extent is capped at 1.0.
            double j = Math.min(1.0, g - d);
            double k = Math.min(1.0, h - e);
            double l = Math.min(1.0, i - f);
            // A full 1.0 edge gives ceil(1.0 / 0.25) = 4 cells; a 0.1 edge gives ceil(0.4) = 1,
            // which is raised to the minimum of 2.
            int m = Math.max(2, Mth.ceil(j / 0.25));
            int n = Math.max(2, Mth.ceil(k / 0.25));
            int o = Math.max(2, Mth.ceil(l / 0.25));

            for(int p = 0; p < m; ++p) {
                for(int q = 0; q < n; ++q) {
                    for(int r = 0; r < o; ++r) {
                        // With 4 cells, s is 0.125, 0.375, 0.625 or 0.875, so the velocity s - 0.5
                        // runs from -0.375 to 0.375.
                        double s = ((double)p + 0.5) / (double)m;
                        double t = ((double)q + 0.5) / (double)n;
                        double u = ((double)r + 0.5) / (double)o;
                        this.add(new TerrainParticle(this.level, (double)blockPos.getX() + (s * j + d), (double)blockPos.getY() + (t * k + e), (double)blockPos.getZ() + (u * l + f), s - 0.5, t - 0.5, u - 0.5, blockState, blockPos));
                    }
                }
            }
        });
    }

}
