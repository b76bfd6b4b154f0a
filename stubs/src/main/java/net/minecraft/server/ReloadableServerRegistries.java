// Stand-in for Minecraft's ReloadableServerRegistries: only the members this mod uses.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        /**
         * Gives a new empty table for any key, loaded or not.
         */
        public LootTable getLootTable(ResourceKey<LootTable> key) { return new LootTable(); }
    }
}
