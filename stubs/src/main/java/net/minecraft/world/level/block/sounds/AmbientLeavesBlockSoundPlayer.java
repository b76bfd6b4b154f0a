// Stand-in for Minecraft's AmbientLeavesBlockSoundPlayer: only the members this mod uses.
package net.minecraft.world.level.block.sounds;

public class AmbientLeavesBlockSoundPlayer {
    public static AmbientLeavesBlockSoundPlayer noAmbientSound() { return new AmbientLeavesBlockSoundPlayer(); }
}
