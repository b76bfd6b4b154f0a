/*
 * Makes Husk a GridAttachable whose potato variant is tied to the exact husk entity type.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.GridAttachable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.zombie.Husk;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Husk.class, priority = 1)
public abstract class HuskMixin extends Zombie implements GridAttachable {
    public HuskMixin(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        // Checked by identity, so another EntityType reusing this class yields false.
        return this.getType() == EntityType.HUSK;
    }
}
