/*
 * Moves blocks of three kinds into the SKY_BLOCK chunk section layer while a section compiles.
 * compile stores each block state at its isAir check in a per-thread slot. At its head,
 * getOrBeginLayer reads that slot and swaps its layer argument when the state matches. compile's
 * return then clears the slot. The swap works only when getOrBeginLayer runs after the isAir check
 * for the same block.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.chunk;

import com.llamalad7.mixinextras.sugar.Local;

import net.dorrotix.exotelcraft.ModBlocks2;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.chunk.SectionCompiler;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SectionCompiler.class)
public abstract class SectionCompilerMixin {
    // Block state currently being compiled, read by getOrBeginLayer to pick the layer
    @Unique private final ThreadLocal<BlockState> currentBlockState = new ThreadLocal<>();

    /**
     * This runs just before every isAir call in compile, so the slot always holds the block about
     * to be checked.
     */
    @Inject(method = "compile", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;isAir()Z"))private void captureBlockState(CallbackInfoReturnable<SectionCompiler.Results> cir, @Local BlockState blockState) {
        currentBlockState.set(blockState);
    }

    @ModifyVariable(method = "getOrBeginLayer", at = @At("HEAD"), argsOnly = true)
    private ChunkSectionLayer modifyLayer(ChunkSectionLayer layer) {
        BlockState state = currentBlockState.get();
        // A null state means getOrBeginLayer ran on this thread outside compile, or before the
        // first capture; in that case the layer stays as passed.
        if (state != null && (state.is(ModBlocks2.skyBlockA)||state.is(ModBlocks2.skyBlockB)||state.is(ModBlocks2.skyBlockC))) {
            // valueOf throws IllegalArgumentException if the enum has no SKY_BLOCK constant.
            return ChunkSectionLayer.valueOf("SKY_BLOCK");
        }
        return layer;
    }

    @Inject(method = "compile", at = @At("RETURN"))
    private void cleanup(CallbackInfoReturnable<SectionCompiler.Results> cir) {
        // Clearing the slot keeps a later call on the same thread outside compile from seeing a
        // stale block state.
        currentBlockState.remove();
    }
}
