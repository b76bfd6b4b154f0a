/*
 * Hides selected advancements from the advancements screen. Before the screen handles a new root
 * or task node, qu_.hm__3 is asked about that node's holder, and a true result cancels the screen
 * method at its head so nothing for that node is added.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.advancements;

import net.dorrotix.exotelcraft.qu_;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AdvancementsScreen.class)
public class AdvancementsScreenMixin {
    @Inject(
            method = "onAddAdvancementRoot",
            at = @At("HEAD"),
            cancellable = true)
    private void exotelcraft_onAddAdvancementRoot(AdvancementNode advancementNode, CallbackInfo ci)
    {
        if (qu_.hm__3(advancementNode.holder())) {
            ci.cancel();
        }
    }

    @Inject(
            method = "onAddAdvancementTask",
            at = @At("HEAD"),
            cancellable = true)
    private void exotelcraft_onAddAdvancementTask(AdvancementNode advancementNode, CallbackInfo ci)
    {
        // Task nodes arrive through a separate callback from roots, so the same test has to be
        // applied here as well.
        if (qu_.hm__3(advancementNode.holder())) {
            ci.cancel();
        }
    }
}
