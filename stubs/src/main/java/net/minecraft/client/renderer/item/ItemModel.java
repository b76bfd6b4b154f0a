// Stand-in for Minecraft's ItemModel: only the members this mod uses.
package net.minecraft.client.renderer.item;

public class ItemModel {
}
