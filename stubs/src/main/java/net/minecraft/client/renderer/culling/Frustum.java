// Stand-in for Minecraft's Frustum: only the members this mod uses.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
