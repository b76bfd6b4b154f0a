// Stand-in for Minecraft's BulkSectionAccess: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class BulkSectionAccess {
}
