/*
 * Adds an extra image button to the title screen's main menu that opens ConfigScreen. The
 * injection runs when createNormalMenuOptions returns, so the vanilla buttons already exist, and
 * the new button is placed on the row given by y.
 */
package net.dorrotix.better_minecraft.mixin;

import net.dorrotix.better_minecraft.client.gui.ConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin extends Screen {
    /**
     * Texture sheet for the button, read as 32x64 by the ImageButton constructor below.
     */
    private static final ResourceLocation EXOTEL_PORTAL_TEXTURE = new ResourceLocation("better_minecraft:textures/gui/portal.png");

    /**
     * Exists only to satisfy the Screen superclass constructor.
     */
    protected TitleScreenMixin(Component title) {
        super(title);
    }

    @Inject(
            at = @At(value = "RETURN"),
            method = "createNormalMenuOptions"
    )
    private void addCustomButton(int y, int spacingY, CallbackInfo ci) {
        // The x position is f_96543_ / 2 + 105, so with f_96543_ = 320 it is 265. The button is
        // 20x20 and takes its image from 0,0 with a 20 pixel offset for the second image.
        // ConfigScreen receives this screen as its argument.
        ImageButton button = new ImageButton(this.f_96543_ / 2 - 100 + 205,y, 20, 20,0,0,20, EXOTEL_PORTAL_TEXTURE,32,64,
                (button_) -> Minecraft.m_91087_().m_91152_(new ConfigScreen(this)),
                Component.m_237115_("better_minecraft.configGui.title"));
        this.m_142416_(button);
    }
}
