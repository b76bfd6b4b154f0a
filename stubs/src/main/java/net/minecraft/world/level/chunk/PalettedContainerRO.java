// Stand-in for Minecraft's PalettedContainerRO: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class PalettedContainerRO<T> {
}
