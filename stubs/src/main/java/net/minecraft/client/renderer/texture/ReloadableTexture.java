// Stand-in for Minecraft's ReloadableTexture: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class ReloadableTexture {
}
