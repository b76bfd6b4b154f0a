// Stand-in for Minecraft's CommandStorage: only the members this mod uses.
package net.minecraft.world.level.storage;

public class CommandStorage {
}
