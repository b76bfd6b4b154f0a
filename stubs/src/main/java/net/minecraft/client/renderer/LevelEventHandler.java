// Stand-in for Minecraft's LevelEventHandler: only the members this mod uses.
package net.minecraft.client.renderer;

public class LevelEventHandler {
}
