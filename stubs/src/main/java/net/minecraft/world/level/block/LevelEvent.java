// Stand-in for Minecraft's LevelEvent: only the members this mod uses.
package net.minecraft.world.level.block;

public class LevelEvent {
    public static final int SOUND_SMITHING_TABLE_USED = 1044;
    public static final int PARTICLES_DESTROY_BLOCK = 2001;
}
