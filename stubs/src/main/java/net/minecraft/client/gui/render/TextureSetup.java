// Stand-in for Minecraft's TextureSetup: only the members this mod uses.
package net.minecraft.client.gui.render;

public class TextureSetup {
}
