// Stand-in for Minecraft's AdultChickenModel: only the members this mod uses.
package net.minecraft.client.model.animal.chicken;

public class AdultChickenModel {
}
