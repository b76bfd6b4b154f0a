/*
 * Keeps advancements that AdvancementFilter.isProtectedAdvancement reports as protected off the
 * client advancements screen. It checks at two points: a whole tab whose root node is protected,
 * and each single node being added to an existing tab.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.advancements;

import net.dorrotix.exotelcraft.AdvancementFilter;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AdvancementTab.class)
public class AdvancementTabMixin {

    /**
     * Return null when creating tab if advancement should be hidden.
     */
    @Inject(method = "create", at = @At("HEAD"), cancellable = true)
    private static void exotelcraft_onTabCreate(
            Minecraft minecraft,
            AdvancementsScreen screen,
            int windowOffset,
            AdvancementNode rootNode,
            CallbackInfoReturnable<AdvancementTab> cir
    ) {
        // Cancelling at HEAD with a null return skips building the tab for this root entirely, so
        // the caller of create receives null instead of a tab.
        if (AdvancementFilter.isProtectedAdvancement(rootNode.holder())) {
            cir.setReturnValue(null);
        }
    }

    /**
     * Refuse to add advancement to tab if it should be hidden.
     */
    @Inject(method = "addAdvancement", at = @At("HEAD"), cancellable = true)
    private void exotelcraft_onAddAdvancement(AdvancementNode node, CallbackInfo ci) {
        // Cancelling at HEAD keeps this node out of the tab, while the tab's other nodes are still
        // checked one by one as they are added.
        if (AdvancementFilter.isProtectedAdvancement(node.holder())) {
            ci.cancel();
        }
    }
}
