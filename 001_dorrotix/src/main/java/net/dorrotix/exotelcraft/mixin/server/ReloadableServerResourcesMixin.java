package net.dorrotix.exotelcraft.mixin.server;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.ArrayList;
import java.util.List;

import net.dorrotix.exotelcraft.item.ItemMineValues;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.PreparableReloadListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds the mine values to the server's reload listeners, so the data files are read on every
 * data-pack load (NeoForge names it through AddServerReloadListenersEventMixin).
 */
@Mixin(ReloadableServerResources.class)
public class ReloadableServerResourcesMixin {
    @ModifyReturnValue(method = "listeners", at = @At("RETURN"))
    private List<PreparableReloadListener> addMineValues(List<PreparableReloadListener> original) {
        // Copied before adding, since the returned list may not accept additions.
        List<PreparableReloadListener> listeners = new ArrayList<>(original);
        // Added on every call, so each reload gets this single shared instance.
        listeners.add(ItemMineValues.INSTANCE);
        return listeners;
    }
}
