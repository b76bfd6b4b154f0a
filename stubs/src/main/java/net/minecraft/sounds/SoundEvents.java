// Stand-in for Minecraft's SoundEvents: only the members this mod uses.
package net.minecraft.sounds;

public class SoundEvents {
}
