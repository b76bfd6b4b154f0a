// Stand-in for Minecraft's PalettedContainerFactory: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class PalettedContainerFactory {
}
