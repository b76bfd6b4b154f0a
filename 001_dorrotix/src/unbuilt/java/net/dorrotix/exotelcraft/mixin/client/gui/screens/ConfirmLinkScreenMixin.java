/*
 * When the hide-GUI option is on, replaces the vanilla link confirmation with a three-button
 * dialog built by ConfirmDialogs, which offers open, copy and cancel. The static injection runs at
 * the head of confirmLinkNow and then cancels it, so the vanilla screen is never set. With the
 * option off, the original method runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import com.mojang.blaze3d.Blaze3D;

import java.net.URI;

import net.dorrotix.exotelcraft.ConfirmDialogs;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ConfirmLinkScreen.class, priority = 1)
public abstract class ConfirmLinkScreenMixin {
    /**
     * Shadowed so the mixin can call the target's own message builder. Mixin links calls to the
     * real method, so this null body is not what runs.
     */
    @Shadow
    protected static MutableComponent confirmMessage(final boolean isSafe) {
        return null;
    }

    /**
     * The full descriptor pins the overload that takes a Screen, a URI and a boolean.
     */
    @Inject(method = "confirmLinkNow(Lnet/minecraft/client/gui/screens/Screen;Ljava/net/URI;Z)V", at = @At("HEAD"), cancellable = true)
    private static void confirmLinkNow(final Screen returnTo, final URI uri, final boolean trusted, CallbackInfo ci) {
        if ((boolean) ExotelMod.getInstance().config.getHideGui().get()) {
            final Minecraft minecraft = Minecraft.getInstance();
            // The trusted flag picks the labels, "open" and "cancel" for trusted links and "yes"
            // and "no" otherwise. The middle button is copy to clipboard in both cases, and each
            // callback below matches its label in order.
            minecraft.gui.setScreen(
                    ConfirmDialogs.createThreeButton(
                            returnTo,
                            confirmMessage(trusted),
                            Component.literal(String.valueOf(uri)),
                            trusted ? Component.translatable("chat.link.open") : CommonComponents.GUI_YES,
                            CommonComponents.GUI_COPY_TO_CLIPBOARD,
                            trusted ? CommonComponents.GUI_CANCEL : CommonComponents.GUI_NO,
                            b -> Blaze3D.openUri(uri),
                            b -> {
                                // Copy writes the URI text to the clipboard and then returns to
                                // the screen the caller passed in.
                                minecraft.keyboardHandler.setClipboard(String.valueOf(uri));
                                minecraft.gui.setScreen(returnTo);
                            },
                            b -> Minecraft.getInstance().gui.setScreen(returnTo)
                    )
            );
            // Cancelling after the dialog is set stops the vanilla method from replacing it with
            // its own screen.
            ci.cancel();
        }
    }
}
