// Stand-in for Minecraft's Cat: only the members this mod uses.
package net.minecraft.world.entity.animal.feline;

public class Cat {
}
