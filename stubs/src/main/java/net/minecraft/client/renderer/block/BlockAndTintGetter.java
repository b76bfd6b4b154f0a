// Stand-in for Minecraft's BlockAndTintGetter (client renderer package): only the members this mod uses.
package net.minecraft.client.renderer.block;

public interface BlockAndTintGetter extends net.minecraft.world.level.BlockAndTintGetter {
}
