// Stand-in for Minecraft's CowRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class CowRenderer {
}
