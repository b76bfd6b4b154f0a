// Stand-in for Minecraft's MovingBlockRenderState: only the members this mod uses.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.CardinalLighting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class MovingBlockRenderState {
    public BlockPos blockPos;
    public BlockState blockState;
    public Holder<Biome> biome;
    public Level level;
    public LevelLightEngine lightEngine;

    public CardinalLighting cardinalLighting;
}
