/*
 * Extends where bush-type plants may be placed by hooking BushBlock's placement check at its
 * start. When the block below qualifies, the check returns true at once; otherwise the original
 * method runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.ModBlockTags;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Priority 1 is below Mixin's default of 1000, so this mixin applies ahead of default-priority
 * mixins on BushBlock.
 */
@Mixin(value = BushBlock.class, priority = 1)
public class BushBlockMixin {
    // Accepts dirt, the mod's own soil tag and farmland; anything else falls through to the vanilla check
    @Inject(method = "mayPlaceOn", at = @At("HEAD"), cancellable = true)
    private void mayPlaceOnMixin(BlockState state, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        if(state.is(BlockTags.DIRT) || state.is(ModBlockTags.BUSH_SOIL) || state.getBlock() instanceof FarmBlock){
            // Setting a return value on this cancellable injection ends mayPlaceOn here, so the
            // vanilla logic never runs for these blocks.
            cir.setReturnValue(true);
        }
    }
}
