/*
 * When the hide-GUI option is on, removes the generic message screen's vanilla layout and draws
 * the screen title through the mod's hint overlay at the centre of the window. The init hook also
 * creates the mod's options from the game directory if none exist yet. The other two hooks read
 * config without a null check, so they depend on that.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.dorrotix.exotelcraft.ModOptions;
import net.dorrotix.exotelcraft.ExoHintOverlay;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GenericMessageScreen.class)
public abstract class GenericMessageScreenMixin extends Screen {
    protected GenericMessageScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    protected void initRemove(CallbackInfo ci) {
        // gameDirectory is assigned first because the options are built from that field.
        if (ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions( ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory );
        }
        if ((Boolean) ExotelMod.getInstance().config.getHideGui().get()) ci.cancel();
    }

    @Inject(method = "repositionElements", at = @At("HEAD"), cancellable = true)
    protected void repositionElementsRemove(CallbackInfo ci) {
        // Cancelled under the same condition as init, so a resize does not rerun the vanilla
        // layout.
        if ((Boolean) ExotelMod.getInstance().config.getHideGui().get()) ci.cancel();
    }

    @Inject(method = "extractBackground", at = @At("TAIL"))
    public void renderBackgroundMixin(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Runs at TAIL, after the vanilla background. The centre comes from the GUI-scaled window
        // size: for example, 427 by 240 gives 213 and 120, because integer division drops the
        // half.
        if ((Boolean) ExotelMod.getInstance().config.getHideGui().get()) {
            ExoHintOverlay.getInstance().render(
                    guiGraphics, Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2, Minecraft.getInstance().getWindow().getGuiScaledHeight() / 2, Component.literal(title.getString()), null, -1F
            );
        }
    }
}
