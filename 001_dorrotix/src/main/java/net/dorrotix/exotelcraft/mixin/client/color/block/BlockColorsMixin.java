/*
 * Adds tint sources for several mod blocks once the default BlockColors registry is built, by
 * registering them on the returned instance. One block takes its color from its block entity's
 * dimension number. The others use water tint, foliage tint, a constant 0, or a source from the
 * mod's own BlockTintSources.
 */
package net.dorrotix.exotelcraft.mixin.client.color.block;

import java.util.List;

import net.dorrotix.exotelcraft.DimensionBlockEntity;
import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockColors.class)
public class BlockColorsMixin {

    @Inject(method = "createDefault", at = @At("RETURN"))
    private static void createDefault(CallbackInfoReturnable<BlockColors> cir) {
        // Without a level and position this source has nothing to read, so it returns plain white.
        cir.getReturnValue().register(List.of(new BlockTintSource() {
            public int color(net.minecraft.world.level.block.state.BlockState blockState) {
                return 0xFFFFFF;
            }
            @Override
            public int colorInWorld(net.minecraft.world.level.block.state.BlockState state, BlockAndTintGetter level, BlockPos pos) {
                // Level or position may be null, and any block entity other than a
                // DimensionBlockEntity falls through to white below.
                if(level != null && pos != null) {
                    BlockEntity be = level.getBlockEntity(pos);
                    if(be instanceof DimensionBlockEntity dimensionBlockEntity) {
                        // Only the low 24 bits of the portal's number are kept as RGB; e.g. 0x1FF0000
                        // becomes 0xFF0000.
                        int c = ((DimensionBlockEntity) be).getDimension() & 0xFFFFFF;
                        return c;
                    }
                }
                return 0xFFFFFF;
            }
        }), ModBlocks.bellBlock1);
        // Water and foliage come from the game's stock sources, which compute a color from the
        // block's surroundings rather than using a fixed value.
        cir.getReturnValue().register(List.of(BlockTintSources.water()), ModBlocks.WATER);
        cir.getReturnValue().register(List.of(BlockTintSources.foliage()), ModBlocks2.foliageBlock);
        // An RGB value of 0 tints this block black wherever it appears.
        cir.getReturnValue().register(List.of(BlockTintSources.constant(0)), ModBlocks2.constantBlock);
        cir.getReturnValue().register(List.of(net.dorrotix.exotelcraft.BlockTintSources.createTintSource()), ModBlocks2.tintedBlock);
    }
}
