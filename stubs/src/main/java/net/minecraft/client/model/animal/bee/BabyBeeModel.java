// Stand-in for Minecraft's BabyBeeModel: only the members this mod uses.
package net.minecraft.client.model.animal.bee;

public class BabyBeeModel {
}
