// Stand-in for Minecraft's SimpleSoundInstance: only the members this mod uses.
package net.minecraft.client.resources.sounds;

public class SimpleSoundInstance {
}
