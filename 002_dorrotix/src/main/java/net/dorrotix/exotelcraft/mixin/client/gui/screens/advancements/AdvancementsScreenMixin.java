/*
 * Hides certain advancements from the advancements screen. Both hooks run before a node is added,
 * as a root tab or as a task widget, and cancel the add when
 * AdvancementFilter.isProtectedAdvancement accepts the node's holder, so that node gets no widget.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.advancements;

import net.dorrotix.exotelcraft.AdvancementFilter;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AdvancementsScreen.class)
public class AdvancementsScreenMixin {
    @Inject(method = "onAddAdvancementRoot", at = @At("HEAD"), cancellable = true)
    private void exotelcraft_onAddAdvancementRoot(AdvancementNode node, CallbackInfo ci) {
        if (AdvancementFilter.isProtectedAdvancement(node.holder())) {
            ci.cancel();
        }
    }

    /**
     * This is the same test as for roots, and it runs on its own, so a protected task is skipped
     * even when its root is shown.
     */
    @Inject(method = "onAddAdvancementTask", at = @At("HEAD"), cancellable = true)
    private void exotelcraft_onAddAdvancementTask(AdvancementNode node, CallbackInfo ci) {
        if (AdvancementFilter.isProtectedAdvancement(node.holder())) {
            ci.cancel();
        }
    }
}
