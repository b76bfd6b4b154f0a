// Stand-in for Minecraft's BoatModel: only the members this mod uses.
package net.minecraft.client.model.object.boat;

public class BoatModel {
}
