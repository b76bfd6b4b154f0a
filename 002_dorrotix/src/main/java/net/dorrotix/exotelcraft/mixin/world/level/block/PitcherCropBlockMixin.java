/*
 * Lets pitcher crops be placed on ModTags.blockTag2 blocks and on any FarmBlock, ahead of
 * PitcherCropBlock's own placement rule.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.PitcherCropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PitcherCropBlock.class, priority = 1)
public class PitcherCropBlockMixin {
    @Inject(method = "mayPlaceOn", at = @At("HEAD"), cancellable = true)
    private void mayPlaceOnMixin(BlockState state, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Boolean> ci) {
        if (state.is(ModTags.blockTag2)||state.getBlock() instanceof FarmBlock) ci.setReturnValue(true);
    }
}
