// Stand-in for Minecraft's BeeModel: only the members this mod uses.
package net.minecraft.client.model.animal.bee;

public class BeeModel {
}
