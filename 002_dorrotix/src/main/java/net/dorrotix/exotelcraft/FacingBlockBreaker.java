/*
 * A directional block that, on its scheduled tick, breaks the block in front of it. A mod switch
 * or game rule B must allow this first. Game rule A then decides whether a fixed set of hard and
 * special blocks is spared or whether any non-air block may be broken.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.ticks.TickPriority;

public class FacingBlockBreaker extends DirectionalTriggeredBlock {

    public FacingBlockBreaker(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Nothing happens unless cavernEntry is enabled or game rule B is true; either one is
        // enough.
        if (ModRegistry.cavernEntry.isEnabled() || level.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleB)) {
            // The target is the neighbour one step along the FACING_PROPERTY direction stored in
            // the block state.
            BlockPos target = level == null ? null : pos.relative(state.getValue(FACING_PROPERTY));
            // Blocks in this list are never broken
            if (level.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleA) && !level.getBlockState(target).isAir()
                    && !level.getBlockState(target).is(Blocks.BEDROCK)
                    && !level.getBlockState(target).is(Blocks.END_PORTAL_FRAME)
                    && !level.getBlockState(target).is(Blocks.END_PORTAL)
                    && !level.getBlockState(target).is(Blocks.END_GATEWAY)
                    && !level.getBlockState(target).is(Blocks.OBSIDIAN)
                    && !level.getBlockState(target).is(Blocks.CRYING_OBSIDIAN)
                    && !level.getBlockState(target).is(Blocks.ANCIENT_DEBRIS)
                    && !level.getBlockState(target).is(Blocks.REINFORCED_DEEPSLATE)
                    && !level.getBlockState(target).is(Blocks.NETHERITE_BLOCK)
                    && !level.getBlockState(target).is(Blocks.ENDER_CHEST)
                    && !level.getBlockState(target).is(Blocks.RESPAWN_ANCHOR)
                    && !level.getBlockState(target).is(Blocks.NETHER_PORTAL)
                    && !level.getBlockState(target).is(Blocks.DEEPSLATE)
                    && !level.getBlockState(target).is(ModBlocks.protectedBlock)
                    && !level.getBlockState(target).is(ModBlocks.guardedBlock)
                    && !level.getBlockState(target).is(ModBlocks.shieldedBlock)
                    && !level.getBlockState(target).is(ModBlocks.fortifiedBlock)
                    && !level.getBlockState(target).is(ModBlocks.reinforcedBlock)
                    && !level.getBlockState(target).is(ModBlocks.hardenedBlock)
                    && !level.getBlockState(target).is(ModBlocks.armoredBlock)
                    && !level.getBlockState(target).is(ExotelBlocks.stoneRockBlock)) {
                // Passing true to destroyBlock makes the broken block drop its items, as a player
                // break would.
                level.destroyBlock(target, true);
            }
            // This branch runs only when rule A is false, so the two branches never both act in
            // one tick. In that mode any non-air block, bedrock included, is destroyed with drops.
            if (!level.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleA) && !level.getBlockState(target).isAir()) {
                level.destroyBlock(target, true);
            }
        }
    }

    @Override
    protected TickPriority getTickPriority() {
        // EXTREMELY_HIGH makes this block's scheduled tick run before lower-priority ticks due in
        // the same game tick.
        return TickPriority.EXTREMELY_HIGH;
    }
}
