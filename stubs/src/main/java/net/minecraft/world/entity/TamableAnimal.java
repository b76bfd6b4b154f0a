// Stand-in for Minecraft's TamableAnimal: only the members this mod uses.
package net.minecraft.world.entity;

public class TamableAnimal {
}
