// Stand-in for Minecraft's ItemTransform: only the members this mod uses.
package net.minecraft.client.resources.model.cuboid;

public class ItemTransform {
}
