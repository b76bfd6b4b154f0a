// Stand-in for Minecraft's VariantUtils: only the members this mod uses.
package net.minecraft.world.entity.variant;

public class VariantUtils {
}
