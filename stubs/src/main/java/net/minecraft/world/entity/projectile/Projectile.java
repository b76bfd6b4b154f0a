// Stand-in for Minecraft's Projectile: only the members this mod uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    public Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

}
