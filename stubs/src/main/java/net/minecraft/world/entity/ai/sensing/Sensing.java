// Stand-in for Minecraft's Sensing: only the members this mod uses.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * This is always false here, unlike Minecraft, which checks for an actual line of sight.
     */
    public boolean hasLineOfSight(Entity entity) { return false; }
}
