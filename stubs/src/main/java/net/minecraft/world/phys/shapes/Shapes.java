// Stand-in for Minecraft's Shapes: only the members this mod uses.
package net.minecraft.world.phys.shapes;

public class Shapes {
}
