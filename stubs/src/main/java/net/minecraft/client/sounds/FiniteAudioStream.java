// Stand-in for Minecraft's FiniteAudioStream: only the members this mod uses.
package net.minecraft.client.sounds;

public interface FiniteAudioStream {
}
