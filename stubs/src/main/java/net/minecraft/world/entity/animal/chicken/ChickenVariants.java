// Stand-in for Minecraft's ChickenVariants: only the members this mod uses.
package net.minecraft.world.entity.animal.chicken;

public class ChickenVariants {
}
