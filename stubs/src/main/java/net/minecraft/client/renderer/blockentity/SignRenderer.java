// Stand-in for Minecraft's SignRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class SignRenderer {
}
