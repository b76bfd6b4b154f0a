// Stand-in for Minecraft's Musics: only the members this mod uses.
package net.minecraft.sounds;

public class Musics {
}
