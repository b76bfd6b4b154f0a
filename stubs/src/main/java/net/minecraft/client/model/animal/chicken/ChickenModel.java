// Stand-in for Minecraft's ChickenModel: only the members this mod uses.
package net.minecraft.client.model.animal.chicken;

public class ChickenModel {
}
