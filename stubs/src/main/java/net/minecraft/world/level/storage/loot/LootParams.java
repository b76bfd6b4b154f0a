// Stand-in for Minecraft's LootParams: only the members this mod uses.
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {
    }
}
