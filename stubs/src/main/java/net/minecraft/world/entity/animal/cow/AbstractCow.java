// Stand-in for Minecraft's AbstractCow: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class AbstractCow extends Animal {
    public AbstractCow(EntityType<? extends AbstractCow> type, Level level) {
        super(type, level);
    }

}
