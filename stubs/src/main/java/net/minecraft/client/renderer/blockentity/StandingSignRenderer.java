// Stand-in for Minecraft's StandingSignRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class StandingSignRenderer {
}
