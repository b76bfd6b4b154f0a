// Stand-in for Minecraft's TextureTransform: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

public class TextureTransform {
}
