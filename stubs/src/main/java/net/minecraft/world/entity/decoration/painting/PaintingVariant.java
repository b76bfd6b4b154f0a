// Stand-in for Minecraft's PaintingVariant: only the members this mod uses.
package net.minecraft.world.entity.decoration.painting;

public class PaintingVariant {
}
