// Stand-in for Minecraft's ItemEntity: only the members this mod uses.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import java.util.UUID;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public int age;
    public float bobOffs;
    private ItemStack item;
    private int pickupDelay;
    private UUID target;
    private Entity owner;

    /**
     * Adds none of Minecraft's random spin or initial motion.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() { return this.item; }
    public void setItem(ItemStack item) { this.item = item; }
    /**
     * Stays null here; Minecraft resolves the owner from a stored UUID.
     */
    public Entity getOwner() { return this.owner; }
    public void setTarget(UUID target) { this.target = target; }
    public void setDefaultPickUpDelay() { this.pickupDelay = 10; }
    public void setNoPickUpDelay() { this.pickupDelay = 0; }
    public void setPickUpDelay(int delay) { this.pickupDelay = delay; }
    public void setExtendedLifetime() { this.age = -6000; }
    public void setFluidMovement(double fluidMovement) { }
}
