/*
 * Builds registry keys only, each naming a loot table in the LOOT_TABLE registry. Two keys use the
 * mod's namespace and the rest use the default namespace, where the vanilla tables live. Building
 * a key never checks that a table exists at that path.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

// Loot tables the mod's features and mixins fill containers and drops from: its own barrel and
// spawner-room chests, and the vanilla dungeon, bonus-chest, bartering and per-colour sheep tables.
public class DungeonLootTables {
    /**
     * This key is resolved through ExotelMod.makeLocation, so it points at the mod's own barrel
     * table.
     */
    public static final ResourceKey<LootTable> barrelLootTable = mod("chests/barrel");
    public static final ResourceKey<LootTable> SPAWNER_ROOM = mod("chests/spawner_room");
    /**
     * This is the vanilla path, so a data pack that replaces the standard dungeon chest table also
     * changes what this key yields.
     */
    public static final ResourceKey<LootTable> chestLootTable = vanilla("chests/simple_dungeon");
    public static final ResourceKey<LootTable> BONUS_CHEST_LOOT = vanilla("chests/spawn_bonus_chest");
    /**
     * This is vanilla's piglin bartering table, not a mod copy.
     */
    public static final ResourceKey<LootTable> PIGLIN_BARTER_LOOT = vanilla("gameplay/piglin_bartering");
    /**
     * There is one key per dye colour, each on vanilla's entities/sheep/<colour> path, and all
     * sixteen colours are listed down to black.
     */
    public static final ResourceKey<LootTable> whiteSheepLoot = vanilla("entities/sheep/white");
    public static final ResourceKey<LootTable> orangeSheepLoot = vanilla("entities/sheep/orange");
    public static final ResourceKey<LootTable> magentaSheepLoot = vanilla("entities/sheep/magenta");
    public static final ResourceKey<LootTable> lightBlueSheepLoot = vanilla("entities/sheep/light_blue");
    public static final ResourceKey<LootTable> yellowSheepLoot = vanilla("entities/sheep/yellow");
    public static final ResourceKey<LootTable> limeSheepLoot = vanilla("entities/sheep/lime");
    public static final ResourceKey<LootTable> pinkSheepLoot = vanilla("entities/sheep/pink");
    public static final ResourceKey<LootTable> graySheepLoot = vanilla("entities/sheep/gray");
    public static final ResourceKey<LootTable> lightGraySheepLoot = vanilla("entities/sheep/light_gray");
    public static final ResourceKey<LootTable> cyanSheepLoot = vanilla("entities/sheep/cyan");
    public static final ResourceKey<LootTable> purpleSheepLoot = vanilla("entities/sheep/purple");
    public static final ResourceKey<LootTable> blueSheepLoot = vanilla("entities/sheep/blue");
    public static final ResourceKey<LootTable> brownSheepLoot = vanilla("entities/sheep/brown");
    public static final ResourceKey<LootTable> greenSheepLoot = vanilla("entities/sheep/green");
    public static final ResourceKey<LootTable> redSheepLoot = vanilla("entities/sheep/red");
    public static final ResourceKey<LootTable> blackSheepLoot = vanilla("entities/sheep/black");

    /**
     * withDefaultNamespace puts the path in the minecraft namespace.
     */
    private static ResourceKey<LootTable> vanilla(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(path));
    }

    /**
     * A mistyped path still builds a valid-looking key.
     */
    private static ResourceKey<LootTable> mod(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, ExotelMod.makeLocation(path));
    }
}
