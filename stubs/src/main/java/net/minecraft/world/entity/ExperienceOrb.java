// Stand-in for Minecraft's ExperienceOrb: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    private int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        setPos(x, y, z);
        this.value = value;
    }

    public static int getExperienceValue(int maxValue) { return maxValue; }
    public static boolean tryMergeToExisting(ServerLevel level, Vec3 pos, int value) { return false; }
    /**
     * Does nothing in this stub; the game spawns experience orbs for the amount at pos.
     */
    public static void award(ServerLevel level, Vec3 pos, int amount) {}
    public int getValue() { return this.value; }
    public void setValue(int value) { this.value = value; }
}
