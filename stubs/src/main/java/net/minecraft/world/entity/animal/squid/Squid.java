// Stand-in for Minecraft's Squid: only the members this mod uses.
package net.minecraft.world.entity.animal.squid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.AgeableWaterCreature;
import net.minecraft.world.level.Level;

public class Squid extends AgeableWaterCreature {
    public Squid(EntityType<? extends Squid> type, Level level) {
        super(type, level);
    }

}
