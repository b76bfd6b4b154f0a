// Stand-in for Minecraft's BlockModelResolver: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class BlockModelResolver {
}
