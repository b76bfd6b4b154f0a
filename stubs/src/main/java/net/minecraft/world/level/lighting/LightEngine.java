// Stand-in for Minecraft's LightEngine: only the members this mod uses.
package net.minecraft.world.level.lighting;

public class LightEngine {
}
