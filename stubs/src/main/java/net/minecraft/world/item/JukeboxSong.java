// Stand-in for Minecraft's JukeboxSong: only the members this mod uses.
package net.minecraft.world.item;

public class JukeboxSong {
}
