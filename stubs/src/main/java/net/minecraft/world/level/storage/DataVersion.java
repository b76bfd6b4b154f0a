// Stand-in for Minecraft's DataVersion: only the members this mod uses.
package net.minecraft.world.level.storage;

public record DataVersion(int version) {
}
