// Stand-in for Minecraft's SavedData: only the members this mod uses.
package net.minecraft.world.level.saveddata;

public class SavedData {
}
