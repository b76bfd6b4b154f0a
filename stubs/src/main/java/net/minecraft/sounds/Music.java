// Stand-in for Minecraft's Music: only the members this mod uses.
package net.minecraft.sounds;

public class Music {
}
