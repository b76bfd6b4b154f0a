// Stand-in for Minecraft's PersistentEntitySectionManager: only the members this mod uses.
package net.minecraft.world.level.entity;

public class PersistentEntitySectionManager {
}
