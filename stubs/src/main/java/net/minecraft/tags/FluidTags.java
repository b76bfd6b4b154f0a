// Stand-in for Minecraft's FluidTags: only the members this mod uses.
package net.minecraft.tags;

public class FluidTags {
}
