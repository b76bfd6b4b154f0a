// Stand-in for Minecraft's CaveCarverConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

public class CaveCarverConfiguration {
}
