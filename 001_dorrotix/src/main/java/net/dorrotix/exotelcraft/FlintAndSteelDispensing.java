/*
 * Registers a dispenser behaviour for flint and steel that acts on the block directly in front of
 * the dispenser. The first case that applies wins: place fire, light a campfire, candle or candle
 * cake, prime TNT, or, when the sandy entry is enabled, prime any other non-air block through
 * PrimableTntBlock. Each success costs one point of durability.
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

public class FlintAndSteelDispensing {
    public static void registerBehaviors() {
        DispenserBlock.registerBehavior(Items.FLINT_AND_STEEL, new OptionalDispenseItemBehavior() {
            protected final ItemStack execute(BlockSource source, ItemStack stack) {
                ServerLevel level = source.level();
                // Success is assumed here, and only the branch where nothing applies clears it.
                // The durability check below relies on this default.
                this.setSuccess(true);
                Direction direction = source.state().getValue(DispenserBlock.FACING);
                BlockPos pos = source.pos().relative(direction);
                BlockState blockState = level.getBlockState(pos);
                // Fire placement is tested before lighting, so a spot where fire fits gets fire
                // rather than a lit campfire or candle.
                if (BaseFireBlock.canBePlacedAt(level, pos, direction)) {
                    level.setBlockAndUpdate(pos, BaseFireBlock.getState(level, pos));
                    level.gameEvent(null, GameEvent.BLOCK_PLACE, pos);
                } else if (!CampfireBlock.canLight(blockState) && !CandleBlock.canLight(blockState) && !CandleCakeBlock.canLight(blockState)) {
                    if (blockState.getBlock() instanceof TntBlock) {
                        TntBlock.prime(level, pos);
                        level.removeBlock(pos, false);
                    } else if (ModRegistry.sandyEntry.isEnabled() && !blockState.isAir()) {
                        PrimableTntBlock.prime(level, pos, null, blockState);
                        // Flags 3 | 8 (11) combine neighbour updates, client sync and immediate
                        // re-render while clearing the primed block.
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | 8);
                    } else {
                        this.setSuccess(false);
                    }
                } else {
                    // Reached only when one of the three canLight checks passed; the current state
                    // is kept with LIT set true.
                    level.setBlockAndUpdate(pos, blockState.setValue(BlockStateProperties.LIT, true));
                    level.gameEvent(null, GameEvent.BLOCK_CHANGE, pos);
                }

                if (this.isSuccess()) {
                    // With no owning entity, the break callback does nothing.
                    stack.hurtAndBreak(1, level, null, brokenItem -> {});
                }

                return stack;
            }
        });
    }
}
