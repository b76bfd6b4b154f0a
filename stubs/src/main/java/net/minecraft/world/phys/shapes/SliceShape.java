// Stand-in for Minecraft's SliceShape: only the members this mod uses.
package net.minecraft.world.phys.shapes;

public class SliceShape {
}
