// Stand-in for Minecraft's SynchedEntityData: only the members this mod uses.
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
    }
}
