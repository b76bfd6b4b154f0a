/*
 * When the hide-GUI config option is on, selection lists skip drawing their separator lines and
 * background. The option is read again on every draw call, so toggling it takes effect on the next
 * frame.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.components;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractSelectionList.class)
public abstract class AbstractSelectionListMixin {
    @Shadow @Final protected Minecraft minecraft;

    @Inject(method = "<init>(Lnet/minecraft/client/Minecraft;IIII)V", at = @At("TAIL"))
    private void initMixin(Minecraft minecraft, int width, int height, int y, int itemHeight, CallbackInfo ci) {
        ((Boolean) ExotelMod.getInstance().config.getHideGui().get()).booleanValue();
    }

    /**
     * Cancelling at HEAD skips the whole separator draw. When the option is off, the vanilla
     * method runs unchanged.
     */
    @Inject(method = "extractListSeparators", at = @At("HEAD"), cancellable = true)
    protected void extractListSeparatorsMixin(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        if((boolean) ExotelMod.getInstance().config.getHideGui().get()) ci.cancel();
    }

    /**
     * Works the same way as the separator hook, but for the list background.
     */
    @Inject(method = "extractListBackground", at = @At("HEAD"), cancellable = true)
    protected void extractListBackgroundMixin(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        if((boolean) ExotelMod.getInstance().config.getHideGui().get()) ci.cancel();
    }
}
