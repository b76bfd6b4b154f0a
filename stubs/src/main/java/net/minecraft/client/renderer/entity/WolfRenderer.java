// Stand-in for Minecraft's WolfRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class WolfRenderer {
}
