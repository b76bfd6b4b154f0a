/*
 * Furnace-style block that creates ModFurnaceBlockEntity instances and ticks them through the
 * parent's helper with the FURNACE type. It opens their menu on interaction. While the f_48684_
 * property is true, it sometimes plays a sound and spawns particles on the side given by f_48683_.
 */
package net.dorrotix.better_minecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.entity.ModFurnaceBlockEntity;
import net.dorrotix.better_minecraft.block.entity.ModTileEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ModFurnaceBlock extends AbstractFurnaceBlock {
    public ModFurnaceBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ModFurnaceBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker comes from the parent's m_151987_ helper, given the requested type and
        // ModTileEntities.FURNACE.get(), which is looked up again on every call.
        return m_151987_(level, type, ModTileEntities.FURNACE.get());
    }

    @Override
    protected void m_7137_(Level level, BlockPos pos, Player player) {
        // Acts only when the entity at pos is a ModFurnaceBlockEntity; a missing or different
        // entity makes the call do nothing. The cast to MenuProvider throws ClassCastException
        // unless that class implements it. The f_12966_ stat is recorded after the menu call.
        BlockEntity blockentity = level.m_7702_(pos);
        if (blockentity instanceof ModFurnaceBlockEntity) {
            player.m_5893_((MenuProvider)blockentity);
            player.m_36220_(Stats.f_12966_);
        }
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(f_48684_)) {
            double d0 = (double)pos.m_123341_() + 0.5D;
            double d1 = (double)pos.m_123342_();
            double d2 = (double)pos.m_123343_() + 0.5D;
            // A draw below 0.1 plays the sound at the bottom centre of the block, about one call
            // in ten.
            if (random.m_188500_() < 0.1D) {
                level.m_7785_(d0, d1, d2, SoundEvents.f_11715_, SoundSource.BLOCKS, 1.0F, 1.0F, false);
            }

            Direction direction = state.m_61143_(f_48683_);
            Direction.Axis direction$axis = direction.m_122434_();
            double d4 = 0.52D;
            // Sideways spread: a draw of 0.5 gives 0, and draws near 0 or 1 give about -0.3 or
            // +0.3.
            double d5 = random.m_188500_() * 0.6D - 0.3D;
            // On the facing axis the offset is the component times 0.52, for example 0.52 for +1,
            // just past the face at 0.5 from centre; the other horizontal axis takes d5.
            double d6 = direction$axis == Direction.Axis.X ? (double)direction.m_122429_() * 0.52D : d5;
            // Height above the base is the draw times 9/16, so 0.5 gives 0.28125.
            double d7 = random.m_188500_() * 9.0D / 16.0D;
            double d8 = direction$axis == Direction.Axis.Z ? (double)direction.m_122431_() * 0.52D : d5;
            level.m_7106_(ParticleTypes.f_123762_, d0 + d6, d1 + d7, d2 + d8, 0.0D, 0.0D, 0.0D);
        }
    }
}
