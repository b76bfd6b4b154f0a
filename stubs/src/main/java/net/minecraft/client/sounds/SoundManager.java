// Stand-in for Minecraft's SoundManager: only the members this mod uses.
package net.minecraft.client.sounds;

public class SoundManager {
}
