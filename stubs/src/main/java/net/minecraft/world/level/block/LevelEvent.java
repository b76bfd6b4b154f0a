// Stand-in for Minecraft's LevelEvent: only the members this mod uses.
package net.minecraft.world.level.block;

public class LevelEvent {
}
