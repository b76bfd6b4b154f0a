/*
 * A pathfinding mob with no behaviour of its own. createAttributes returns the default mob
 * attribute builder and adds nothing to it.
 */
package net.dorrotix.exotelcraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

// The mod's small copper golem (registered as "copper_golem").
public class CooperGolem extends PathfinderMob {
    public CooperGolem(EntityType<? extends CooperGolem> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes();
    }
}
