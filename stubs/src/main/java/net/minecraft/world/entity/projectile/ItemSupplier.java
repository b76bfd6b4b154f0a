// Stand-in for Minecraft's ItemSupplier: only the members this mod uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack getItem();
}
