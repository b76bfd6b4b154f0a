// Stand-in for Minecraft's UvMapping: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public interface UvMapping {
}
