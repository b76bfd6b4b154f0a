/*
 * Adds the mod's component manager as a reload listener to a resource manager the first time that
 * manager's createReload is called. From then on it is one of the manager's listeners. A
 * per-instance flag stops repeat calls from registering it again.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.resources;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ReloadInstance;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.util.Unit;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ReloadableResourceManager.class,priority = 1)
public abstract class ReloadableResourceManagerMixin {
    @Shadow public abstract void registerReloadListener(PreparableReloadListener listener);
    /**
     * The flag lives on each resource manager instance, so each manager adds the listener once for
     * itself.
     */
    @Unique private boolean reloadRegistered = false;
    /**
     * Because this runs at HEAD, the listener is registered before any of createReload's own code
     * runs.
     */
    @Inject(method = "createReload",at = @At("HEAD"))
    public void createReloadMixin(Executor prepareExecutor, Executor reloadExecutor, CompletableFuture<Unit> alsoWaitFor, List<PackResources> packs, CallbackInfoReturnable<ReloadInstance> cir) {
        // register the mod's listener only on the first reload
        if(!reloadRegistered) {
            // The flag is set before registering, so a call to createReload during registration
            // cannot add the listener a second time.
            reloadRegistered = true;
            registerReloadListener(ExotelMod.getInstance().componentManager);
        }
    }
}
