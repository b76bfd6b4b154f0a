// Stand-in for Minecraft's FlyingAnimal: only the members this mod uses.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
}
