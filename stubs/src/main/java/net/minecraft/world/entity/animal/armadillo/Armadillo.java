// Stand-in for Minecraft's Armadillo: only the members this mod uses.
package net.minecraft.world.entity.animal.armadillo;

public class Armadillo {
}
