// Stand-in for Minecraft's ArmadilloModel: only the members this mod uses.
package net.minecraft.client.model.animal.armadillo;

public class ArmadilloModel {
}
