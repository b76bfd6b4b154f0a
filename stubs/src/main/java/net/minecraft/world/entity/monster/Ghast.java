// Stand-in for Minecraft's Ghast: only the members this mod uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Ghast extends Mob {
    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes(); }

    public Ghast(EntityType<? extends Ghast> type, Level level) {
        super(type, level);
    }

    /**
     * Always false here; Minecraft reads a synced charging flag.
     */
    public boolean isCharging() { return false; }
}
