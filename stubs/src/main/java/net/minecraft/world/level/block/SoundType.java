// Stand-in for Minecraft's SoundType: only the members this mod uses.
package net.minecraft.world.level.block;

public class SoundType {
}
