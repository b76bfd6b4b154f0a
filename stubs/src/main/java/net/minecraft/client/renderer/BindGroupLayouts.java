// Stand-in for Minecraft's BindGroupLayouts: only the members this mod uses.
package net.minecraft.client.renderer;

public class BindGroupLayouts {
}
