// Stand-in for Minecraft's ChickenRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class ChickenRenderer {
}
