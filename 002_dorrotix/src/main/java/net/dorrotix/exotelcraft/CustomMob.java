/*
 * A zombie that adds nothing to Zombie; its constructor passes the entity type and level straight
 * through.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The poisonous potato zombie: a zombie.
public class CustomMob extends Zombie {
    public CustomMob(EntityType<? extends CustomMob> type, Level level) {
        super(type, level);
    }
}
