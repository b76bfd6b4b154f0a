// Stand-in for Minecraft's LevelTargetBundle: only the members this mod uses.
package net.minecraft.client.renderer;

public class LevelTargetBundle {
}
