/*
 * Registers the mod's componentManager as a reload listener on each ReloadableResourceManager the
 * first time that manager starts a reload. From then on it takes part in that reload and every
 * later one. The check runs at the head of createReload, before the original body.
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
    /**
     * Per-instance flag, so repeated reloads on the same manager never register the listener
     * twice; a new manager instance registers it again.
     */
    @Unique private boolean componentManagerRegistered=false;

    @Shadow public abstract void registerReloadListener(PreparableReloadListener listener);

    @Inject(method = "createReload", at = @At("HEAD"))
    public void createReloadMixin(Executor prepareExecutor, Executor applyExecutor, CompletableFuture<Unit> initialStage, List<PackResources> packsCopy, CallbackInfoReturnable<ReloadInstance> cir) {
        if (!componentManagerRegistered) {
            // The flag is set before registering, so a registration that throws is not retried on
            // the next reload.
            componentManagerRegistered=true;
            registerReloadListener(ExotelMod.getInstance().componentManager);
        }
    }
}
