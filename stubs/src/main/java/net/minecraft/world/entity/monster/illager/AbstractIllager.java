// Stand-in for Minecraft's AbstractIllager: only the members this mod uses.
package net.minecraft.world.entity.monster.illager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class AbstractIllager extends Monster {
    public AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) {
        super(type, level);
    }

}
