// Stand-in for Minecraft's Hoglin: only the members this mod uses.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Hoglin extends Animal {
    public Hoglin(EntityType<? extends Hoglin> type, Level level) {
        super(type, level);
    }

    /**
     * Always true here, unlike Minecraft's stored flag.
     */
    public boolean canBeHunted() { return true; }
    public boolean isAdult() { return !isBaby(); }
}
