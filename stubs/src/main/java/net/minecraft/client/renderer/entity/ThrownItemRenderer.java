// Stand-in for Minecraft's ThrownItemRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class ThrownItemRenderer {
}
