// Stand-in for Minecraft's JOrbisAudioStream: only the members this mod uses.
package net.minecraft.client.sounds;

public class JOrbisAudioStream {
}
