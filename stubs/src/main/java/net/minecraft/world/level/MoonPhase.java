// Stand-in for Minecraft's MoonPhase: only the members this mod uses.
package net.minecraft.world.level;

public enum MoonPhase {
    FULL_MOON;

    public int index() { return ordinal(); }
}
