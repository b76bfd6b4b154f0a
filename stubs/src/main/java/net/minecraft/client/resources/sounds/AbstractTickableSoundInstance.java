// Stand-in for Minecraft's AbstractTickableSoundInstance: only the members this mod uses.
package net.minecraft.client.resources.sounds;

public class AbstractTickableSoundInstance {
}
