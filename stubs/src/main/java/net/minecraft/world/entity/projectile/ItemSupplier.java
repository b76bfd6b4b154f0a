// Stand-in for Minecraft's ItemSupplier: only the members this mod uses.
package net.minecraft.world.entity.projectile;

public interface ItemSupplier {
}
