// Stand-in for Minecraft's Parrot: only the members this mod uses.
package net.minecraft.world.entity.animal.parrot;

public class Parrot {
}
