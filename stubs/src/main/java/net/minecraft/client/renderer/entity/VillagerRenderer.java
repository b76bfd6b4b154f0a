// Stand-in for Minecraft's VillagerRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class VillagerRenderer {
}
