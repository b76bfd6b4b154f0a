// Stand-in for Minecraft's LevelLoadListener: only the members this mod uses.
package net.minecraft.server.level.progress;

public class LevelLoadListener {
}
