// Stand-in for Minecraft's WorldGenerationContext: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class WorldGenerationContext {
}
