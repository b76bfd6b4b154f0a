// Stand-in for Minecraft's Vex: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Vex {
}
