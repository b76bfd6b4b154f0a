/*
 * Makes NeoForge's static lookupName return a fixed identifier in the exotelcraft namespace
 * whenever the listener is an ItemMineValues; any other listener falls through to the original
 * lookup.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge;

import net.dorrotix.exotelcraft.item.ItemMineValues;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AddServerReloadListenersEvent.class)
public class AddServerReloadListenersEventMixin {
    @Inject(method = "lookupName",at = @At("HEAD"),cancellable = true)
    private static void lookupNameMixin(PreparableReloadListener listener, CallbackInfoReturnable<Identifier> cir) {
        // Setting the return value cancels the original body, so its own naming logic never runs
        // for this listener.
        if ((Object)listener instanceof ItemMineValues) {
            cir.setReturnValue(Identifier.fromNamespaceAndPath("exotelcraft","mine_item_values"));
        }
    }
}
