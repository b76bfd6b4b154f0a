// Stand-in for Minecraft's ChestModel: only the members this mod uses.
package net.minecraft.client.model.object.chest;

public class ChestModel {
}
