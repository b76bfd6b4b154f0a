// Stand-in for Minecraft's FogType: only the members this mod uses.
package net.minecraft.world.level.material;

public enum FogType {
    LAVA, WATER, POWDER_SNOW, ATMOSPHERIC, NONE;
}
