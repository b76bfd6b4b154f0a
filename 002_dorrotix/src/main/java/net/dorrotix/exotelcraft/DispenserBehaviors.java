/*
 * Registers a dispenser behavior for flint and steel that acts on the block the dispenser faces.
 * Empty spots that accept fire get fire, and litable campfires, candles and candle cakes are set
 * lit. TNT is primed and removed, and when ModRegistry.sandyEntry is enabled any other non-air
 * block is primed through PrimableTntBlock and replaced by air. The behavior takes effect only
 * once registerFlintAndSteelBehavior has been called, and the item is damaged only when one of
 * these actions happened.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;

public class DispenserBehaviors {
    public static void registerFlintAndSteelBehavior() {
        DispenserBlock.registerBehavior(Items.FLINT_AND_STEEL, new OptionalDispenseItemBehavior() {
            protected ItemStack execute(BlockSource source, ItemStack stack) {
                ServerLevel level = source.level();
                // The flag set here stands for every branch except the final fallback, which
                // resets it; isSuccess below reads it to decide on item damage.
                this.setSuccess((-1577239467 ^ -1577239468) != 0);
                Direction direction = (Direction)source.state().getValue(DispenserBlock.FACING);
                // The target is the single block adjacent to the dispenser on its FACING side.
                BlockPos blockPos = source.pos().relative(direction);
                BlockState state = level.getBlockState(blockPos);
                // Fire placement is tested before the block's own type, so a spot that can hold
                // fire gets fire and the TNT and sandy branches are never reached for it.
                if (BaseFireBlock.canBePlacedAt(level, blockPos, direction)) {
                    level.setBlockAndUpdate(blockPos, BaseFireBlock.getState(level, blockPos));
                    level.gameEvent(null, GameEvent.BLOCK_PLACE, blockPos);
                } else if (!CampfireBlock.canLight(state) && !CandleBlock.canLight(state) && !CandleCakeBlock.canLight(state)) {
                    if (state.getBlock() instanceof TntBlock) {
                        // Vanilla priming spawns the lit TNT; the block must then be removed, or a
                        // live TNT block would stay behind the primed entity.
                        TntBlock.prime(level, blockPos);
                        level.removeBlock(blockPos, (0xf7159b1f | -149578977) - (0xf7159b1f & -149578977) != 0);
                    } else if (ModRegistry.sandyEntry.isEnabled() && !state.isAir()) {
                        // With sandyEntry enabled, any remaining non-air block is primed with its
                        // own state passed in, then overwritten with air using explicit update
                        // flags rather than setBlockAndUpdate.
                        PrimableTntBlock.prime(level, blockPos, null, state);
                        BlockState airState = Blocks.AIR.defaultBlockState();
                        level.setBlock(blockPos, airState, (0x425675e4 | 1112962543) & (~1112962532 | ~1112962543));
                    } else {
                        // Nothing applied to the target, such as air with sandyEntry disabled or a
                        // solid block that takes no fire, so the dispense counts as failed and the
                        // stack is left undamaged.
                        this.setSuccess((0x919accd2 & ~-1852125998 | -1852125998 & ~0x919accd2) != 0);
                    }
                } else {
                    // Campfires and candles are lit by setting LIT on their current state, keeping
                    // their other properties, and BLOCK_CHANGE rather than BLOCK_PLACE is emitted
                    // since no new block appears.
                    level.setBlockAndUpdate(blockPos, (BlockState)state.setValue(BlockStateProperties.LIT, ((0x6c003776 | 1811953527) & (~1811953526 | ~1811953527)) != 0));
                    level.gameEvent(null, GameEvent.BLOCK_CHANGE, blockPos);
                }

                if (this.isSuccess()) {
                    // Damage is applied with no player and an empty break callback.
                    stack.hurtAndBreak(0xd8904116 & ~-661634793 | -661634793 & ~0xd8904116, level, null, item -> {
                    });
                }

                // The same stack instance is returned, so the dispenser keeps the item in its
                // slot.
                return stack;
            }
        });
    }
}
