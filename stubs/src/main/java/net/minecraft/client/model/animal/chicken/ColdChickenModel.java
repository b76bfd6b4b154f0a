// Stand-in for Minecraft's ColdChickenModel: only the members this mod uses.
package net.minecraft.client.model.animal.chicken;

public class ColdChickenModel {
}
