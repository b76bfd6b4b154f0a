// Stand-in for Minecraft's AudioStream: only the members this mod uses.
package net.minecraft.client.sounds;

public class AudioStream {
}
