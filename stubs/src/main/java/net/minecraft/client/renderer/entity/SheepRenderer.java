// Stand-in for Minecraft's SheepRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class SheepRenderer {
}
