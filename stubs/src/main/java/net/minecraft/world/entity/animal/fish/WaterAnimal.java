// Stand-in for Minecraft's WaterAnimal: only the members this mod uses.
package net.minecraft.world.entity.animal.fish;

public class WaterAnimal {
}
