// Stand-in for Minecraft's Fluids: only the members this mod uses.
package net.minecraft.world.level.material;

public class Fluids {
}
