/*
 * When the platform proxy is enabled, gives the chunk debug key handler the first look at each
 * debug key event. If that handler consumes the key, handleDebugKeys is cut short with true.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.PlatformBootstrap;
import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KeyboardHandler.class)
public abstract class KeyboardHandlerMixin {

    @Shadow
    protected abstract boolean handleChunkDebugKeys(KeyEvent keyEvent);

    @Inject(at = @At("HEAD"), method = "handleDebugKeys", cancellable = true)
    public void handleChunkDebugKeysMixin(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> callback) {
        // With the proxy disabled, handleChunkDebugKeys is not called at all. When it returns
        // false, vanilla handleDebugKeys continues normally.
        if (PlatformBootstrap.proxy.isEnabled() && handleChunkDebugKeys(keyEvent)) {
            callback.setReturnValue(true);
        }
    }
}
