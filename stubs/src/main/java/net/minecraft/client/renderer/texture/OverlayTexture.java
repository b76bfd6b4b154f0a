// Stand-in for Minecraft's OverlayTexture: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
