// Stand-in for Minecraft's DynamicTexture: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
}
