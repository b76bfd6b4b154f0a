// Stand-in for Minecraft's CarvingContext: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

public class CarvingContext {
}
