// Stand-in for Minecraft's ThrowableItemProjectile: only the members this mod uses.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Item kept in a plain field, not Minecraft's synced entity data; the two-argument constructor
 * leaves it null.
 */
public class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    private ItemStack item;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level, ItemStack item) {
        super(type, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level, ItemStack item) {
        this(type, owner.getX(), owner.getEyeY() - 0.1F, owner.getZ(), level, item);
        setOwner(owner);
    }

    public ItemStack getItem() { return this.item; }
    public void setItem(ItemStack item) { this.item = item; }
    /**
     * Abstract in Minecraft.
     */
    protected Item getDefaultItem() { return null; }
    protected double getDefaultGravity() { return 0.03; }
}
