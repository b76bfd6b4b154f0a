// Stand-in for Minecraft's Fluid: only the members this mod uses.
package net.minecraft.world.level.material;

public class Fluid {
}
