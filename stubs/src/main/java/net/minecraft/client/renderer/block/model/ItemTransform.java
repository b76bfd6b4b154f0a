// Stand-in for Minecraft's ItemTransform: only the members this mod uses.
package net.minecraft.client.renderer.block.model;

public class ItemTransform {
}
