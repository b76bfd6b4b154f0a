// Stand-in for Minecraft's AgeableWaterCreature: only the members this mod uses.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AgeableWaterCreature extends AgeableMob {
    public AgeableWaterCreature(EntityType<? extends AgeableWaterCreature> type, Level level) {
        super(type, level);
    }

}
