// Stand-in for Minecraft's Containers: only the members this mod uses.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * These drop nothing; Minecraft spawns item entities.
 */
public class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
    }

    public static void dropContents(Level level, BlockPos pos, NonNullList<ItemStack> items) {
    }

    public static void dropContents(Level level, Entity entity, Container container) {
    }
}
