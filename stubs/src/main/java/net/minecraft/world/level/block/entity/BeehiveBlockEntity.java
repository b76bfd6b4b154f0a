// Stand-in for Minecraft's BeehiveBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class BeehiveBlockEntity {
    public static class Occupant {
    }
}
