/*
 * Broadens the ground vegetation blocks accept to anything in the dirt tag, anything in
 * ModTags.blockTag2, and any FarmBlock.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = VegetationBlock.class, priority = 1)
public class VegetationBlockMixin {
    @Inject(method = "mayPlaceOn", at = @At("HEAD"), cancellable = true)
    private void mayPlaceOnMixin(BlockState state, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Boolean> ci) {
        if (state.is(BlockTags.DIRT)||state.is(ModTags.blockTag2)||state.getBlock() instanceof FarmBlock) ci.setReturnValue(true);
    }
}
