// Stand-in for Minecraft's ImageWidget: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ImageWidget extends AbstractWidget {
    private final Identifier texture;
    private final int textureWidth;
    private final int textureHeight;

    protected ImageWidget(int width, int height, Identifier texture, int textureWidth, int textureHeight) {
        super(0, 0, width, height, Component.empty());
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    /**
     * Draws nothing here; the real widget renders the texture.
     */
    public static ImageWidget texture(int width, int height, Identifier texture, int textureWidth, int textureHeight) {
        return new ImageWidget(width, height, texture, textureWidth, textureHeight);
    }
}
