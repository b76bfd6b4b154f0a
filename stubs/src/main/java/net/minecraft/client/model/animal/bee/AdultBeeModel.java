// Stand-in for Minecraft's AdultBeeModel: only the members this mod uses.
package net.minecraft.client.model.animal.bee;

public class AdultBeeModel {
}
