// Stand-in for Minecraft's EyeOfEnder: only the members this mod uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class EyeOfEnder extends Entity implements ItemSupplier {
    public EyeOfEnder(EntityType<? extends EyeOfEnder> type, Level level) {
        super(type, level);
    }

    private ItemStack item;
    private Vec3 target;

    public EyeOfEnder(Level level, double x, double y, double z) {
        // Passes a null type, where Minecraft uses the eye of ender entity type.
        this(null, level);
        setPos(x, y, z);
    }

    public ItemStack getItem() { return this.item; }
    public void setItem(ItemStack item) { this.item = item; }
    public void signalTo(Vec3 target) { this.target = target; }
}
