// Stand-in for Minecraft's LeavesBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.sounds.AmbientLeavesBlockSoundPlayer;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
    public static final IntegerProperty DISTANCE = IntegerProperty.create("distance", 1, 7);

    protected final float leafParticleChance;

    public LeavesBlock(BlockBehaviour.Properties properties) {
        this(0.0F, properties);
    }

    public LeavesBlock(float leafParticleChance, BlockBehaviour.Properties properties) {
        super(properties);
        this.leafParticleChance = leafParticleChance;
    }

    public LeavesBlock(AmbientLeavesBlockSoundPlayer ambientSoundPlayer, BlockBehaviour.Properties properties) {
        this(0.0F, properties);
    }

    /**
     * Does nothing in this stub; Minecraft's leaves spawn falling-leaf particles.
     */
    protected void spawnFallingLeavesParticle(Level level, BlockPos pos, RandomSource random) {}
}
