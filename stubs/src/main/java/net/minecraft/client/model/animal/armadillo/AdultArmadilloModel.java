// Stand-in for Minecraft's AdultArmadilloModel: only the members this mod uses.
package net.minecraft.client.model.animal.armadillo;

public class AdultArmadilloModel {
}
