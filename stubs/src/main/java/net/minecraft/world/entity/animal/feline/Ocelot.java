// Stand-in for Minecraft's Ocelot: only the members this mod uses.
package net.minecraft.world.entity.animal.feline;

public class Ocelot {
}
