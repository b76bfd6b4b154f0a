// Stand-in for Minecraft's StrongholdPieces: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.structures;

public class StrongholdPieces {
    public static class PortalRoom {
    }
}
