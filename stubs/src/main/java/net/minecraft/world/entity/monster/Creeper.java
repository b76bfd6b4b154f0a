// Stand-in for Minecraft's Creeper: only the members this mod uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    /**
     * Fixed values here, unlike Minecraft's synced state.
     */
    public float getSwelling(float partialTick) { return 0.0F; }
    public boolean isPowered() { return false; }
}
