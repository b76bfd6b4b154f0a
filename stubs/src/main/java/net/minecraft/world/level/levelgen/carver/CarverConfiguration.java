// Stand-in for Minecraft's CarverConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

public class CarverConfiguration {
}
