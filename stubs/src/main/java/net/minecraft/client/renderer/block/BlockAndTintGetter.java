// Stand-in for Minecraft's BlockAndTintGetter: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class BlockAndTintGetter {
}
