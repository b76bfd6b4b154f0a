// Stand-in for Minecraft's NoopRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class NoopRenderer {
}
