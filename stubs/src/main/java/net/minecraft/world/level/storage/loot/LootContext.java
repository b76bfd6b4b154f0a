// Stand-in for Minecraft's LootContext: only the members this mod uses.
package net.minecraft.world.level.storage.loot;

public class LootContext {
    public static class Builder {
    }
    public static class EntityTarget {
    }
}
