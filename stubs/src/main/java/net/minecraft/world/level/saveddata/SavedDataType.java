// Stand-in for Minecraft's SavedDataType: only the members this mod uses.
package net.minecraft.world.level.saveddata;

public class SavedDataType<T> {
}
