/*
 * Mixes into class_3304 so that, at the start of a createReload call, a listener from
 * Y_.getResourceHolder() is passed to the target's own method_14477, with a per-instance flag
 * limiting this to the first call.
 */
package net.dorrotix.exotelcraft.mixin.server.packs.resources;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.dorrotix.exotelcraft.Y_;
import net.minecraft.class_3262;
import net.minecraft.class_3302;
import net.minecraft.class_3304;
import net.minecraft.class_3902;
import net.minecraft.class_4011;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A priority of 1 sits far below Mixin's default of 1000.
 */
@Mixin(value = class_3304.class, priority = 1)

public abstract class ReloadableResourceManagerMixin {

    /**
     * Kept per class_3304 instance, so each new instance passes the listener again on its own
     * first reload.
     */
    @Unique
    private boolean reloadListenerAdded = false;

    @Shadow
    public abstract void method_14477(class_3302 reloadListener);

    // Registers the mod's reload listener once, on the first reload
    @Inject(method = "createReload", at = @At("HEAD"))
    public void createReloadMixin(Executor prepareExecutor, Executor applyExecutor, CompletableFuture<class_3902> initialState, List<class_3262> resourcePacks, CallbackInfoReturnable<class_4011> cir) {
        if(!reloadListenerAdded){
            // The flag is set before the call, so a throwing method_14477 is not retried on later
            // reloads.
            reloadListenerAdded = true;
            // Casting through Object lets this compile whatever the field's declared type; it
            // fails at runtime unless the object is a class_3302.
            method_14477((class_3302) (Object) Y_.getResourceHolder().reloadListener);
        }
    }
}
