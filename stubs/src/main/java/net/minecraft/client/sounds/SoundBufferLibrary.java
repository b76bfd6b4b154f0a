// Stand-in for Minecraft's SoundBufferLibrary: only the members this mod uses.
package net.minecraft.client.sounds;

public class SoundBufferLibrary {
}
