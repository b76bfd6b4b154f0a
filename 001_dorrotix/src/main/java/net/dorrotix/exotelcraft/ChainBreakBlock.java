/*
 * A directional block whose scheduled tick breaks the single block in front of it, dropping that
 * block's items. The tick is gated by cavernEntry and the miscBooleanRuleC game rule. The
 * chainBreakProtectedBlocks game rule then chooses one of two modes: a protected mode that spares
 * air and a fixed list of vanilla and mod blocks, or an open mode that breaks anything except air.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.ticks.TickPriority;

public class ChainBreakBlock extends TriggeredDirectionalBlock {

    public ChainBreakBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Extremely high priority makes this block's scheduled tick run before lower-priority
     * scheduled ticks that fall due on the same game tick.
     */
    @Override
    public TickPriority getTickPriority() {
        return TickPriority.EXTREMELY_HIGH;
    }

    @Override
    public void tick(BlockState state, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        // The tick does nothing only when both conditions fail. It goes on if cavernEntry is
        // enabled or if miscBooleanRuleC is true.
        if((!ModRegistry.cavernEntry.isEnabled()) && !serverLevel.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleC)) {
            return;
        }
        // The target is the one neighbor that the facing property points to, and this is the only
        // position the tick checks or breaks.
        var pos = blockPos.relative((Direction) state.getValue(facing));
        // Protected mode: with the rule true, obsidian or bedrock in front stays put, while stone
        // is destroyed. The true flag passed to destroyBlock makes it drop the block's items.
        if (serverLevel.getGameRules().get(ExotelcraftGameRules.chainBreakProtectedBlocks)) {
            if ((!serverLevel.getBlockState(pos).isAir()) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.BEDROCK)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.END_PORTAL_FRAME)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.END_PORTAL)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.END_GATEWAY)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.OBSIDIAN)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.CRYING_OBSIDIAN)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.ANCIENT_DEBRIS)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.REINFORCED_DEEPSLATE)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.NETHERITE_BLOCK)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.ENDER_CHEST)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.RESPAWN_ANCHOR)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.NETHER_PORTAL)) &&
                    (!serverLevel.getBlockState(pos).is(Blocks.DEEPSLATE)) &&
                    (!serverLevel.getBlockState(pos).is(ModBlocks2.blockOne)) &&
                    (!serverLevel.getBlockState(pos).is(ModBlocks2.blockTwo)) &&
                    (!serverLevel.getBlockState(pos).is(ModBlocks2.blockThree)) &&
                    (!serverLevel.getBlockState(pos).is(ModBlocks2.blockFour)) &&
                    (!serverLevel.getBlockState(pos).is(ModBlocks2.blockFive)) &&
                    (!serverLevel.getBlockState(pos).is(ModBlocks2.lightBlueStoneTile)) &&
                    (!serverLevel.getBlockState(pos).is(ModBlocks2.blockSix)) &&
                    (!serverLevel.getBlockState(pos).is(ExtraBlocks.stoneVariantF))) {
                serverLevel.destroyBlock(pos, true);
            }
        }
        // This test is the exact complement of the one above, so only one of the two branches runs
        // per tick. Here obsidian, bedrock and the listed mod blocks are broken too, and only air
        // is skipped.
        if(!serverLevel.getGameRules().get(ExotelcraftGameRules.chainBreakProtectedBlocks)) {
            if ((!serverLevel.getBlockState(pos).isAir())) {
                serverLevel.destroyBlock(pos, true);
            }
        }
    }
}
