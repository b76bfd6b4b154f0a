/*
 * Adds a list of block display render states to the level render state. The list is exposed
 * through BlockBreakingAccess so other code can fill it and read it, and it is emptied each time
 * the state is reset.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.state.level;

import java.util.ArrayList;
import java.util.List;

import net.dorrotix.exotelcraft.BlockDisplayRenderState;
import net.dorrotix.exotelcraft.BlockBreakingAccess;
import net.minecraft.client.renderer.state.level.LevelRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderState.class)
public abstract class LevelRenderStateMixin implements BlockBreakingAccess {
    @Unique
    private final List<BlockDisplayRenderState> livingBlockBreakingRenderStates = new ArrayList<>();

    @Override
    public List<BlockDisplayRenderState> getLivingBlockBreakingRenderStates() {
        return livingBlockBreakingRenderStates;
    }

    /**
     * Runs after the vanilla reset, so the list starts empty each time the state is reused instead
     * of growing across resets.
     */
    @Inject(method = "reset", at = @At("TAIL"))
    private void clearLivingBlockStates(CallbackInfo ci) {
        livingBlockBreakingRenderStates.clear();
    }
}
