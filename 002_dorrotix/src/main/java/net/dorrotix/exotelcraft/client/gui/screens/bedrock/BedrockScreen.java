/*
 * Base screen that, while a world is loaded, fills its whole area with a gradient as its
 * background, and otherwise draws nothing in its background pass.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

@Deprecated(forRemoval = true)
public class BedrockScreen extends Screen {
    /**
     * Texture id under the exotelcraft namespace, public so other screens can draw it.
     */
    public static final Identifier BACKGROUND_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/background.png");

    protected BedrockScreen(Component title) {
        super(title);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Mouse position and partial ticks do not affect the background; drawing always goes
        // through the two-argument overload with a spacing of 0.
        renderBackground(graphics, 0);
    }

    public void renderBackground(GuiGraphics guiGraphics, int spacing) {
        // With no world loaded this method draws nothing.
        if(Minecraft.getInstance().level != null) {
            // Covers from 0,0 to the screen's width and height; the two ints are the gradient's
            // start and end colors.
            guiGraphics.fillGradient(0, 0, this.width, this.height, -1072689136, -804253680);
        }
    }
}
