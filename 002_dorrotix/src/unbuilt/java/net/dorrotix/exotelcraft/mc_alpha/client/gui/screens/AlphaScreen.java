/*
 * Screen whose render pass draws only the widgets registered in its renderables list, with no
 * background or other drawing of its own.
 */
package net.dorrotix.exotelcraft.mc_alpha.client.gui.screens;

import net.dorrotix.exotelcraft.more.ScreenMore;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class AlphaScreen extends Screen implements ScreenMore {

    public static final ResourceLocation BACKGROUND_LOCATION = ResourceLocation.withDefaultNamespace("textures/gui/options_background.png");

    protected AlphaScreen(Component title) {
        super(title);
    }

    /**
     * Does not call super, so each renderable is drawn in the order it was added, and nothing else
     * is painted by this method.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {

        for(Renderable renderable : this.renderables) {
            renderable.render(guiGraphics, mouseX, mouseY, partialTick);
        }

    }
}
