// Stand-in for Minecraft's AbstractMinecart: only the members this mod uses.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractMinecart extends Entity {
    public AbstractMinecart(EntityType<? extends AbstractMinecart> type, Level level) {
        super(type, level);
    }

    /**
     * The stack and player are ignored; Minecraft applies the item's stored data to the new cart.
     */
    public static <T extends AbstractMinecart> T createMinecart(Level level, double x, double y, double z, EntityType<T> type, EntitySpawnReason reason, ItemStack stack, Player player) {
        T minecart = type.create(level, reason);
        if (minecart != null) minecart.setPos(x, y, z);
        return minecart;
    }
    public static boolean useExperimentalMovement(Level level) { return false; }
}
