// Stand-in for Minecraft's LightLayer: only the members this mod uses.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
