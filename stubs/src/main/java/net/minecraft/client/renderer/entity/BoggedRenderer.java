// Stand-in for Minecraft's BoggedRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class BoggedRenderer {
}
