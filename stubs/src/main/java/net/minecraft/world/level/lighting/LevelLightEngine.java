// Stand-in for Minecraft's LevelLightEngine: only the members this mod uses.
package net.minecraft.world.level.lighting;

public class LevelLightEngine {
}
