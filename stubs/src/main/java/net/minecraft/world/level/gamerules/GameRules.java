// Stand-in for Minecraft's GameRules: only the members this mod uses.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.flag.FeatureFlagSet;

public class GameRules {
    public static final GameRule<Boolean> ADVANCE_TIME = bool("advance_time", true);
    public static final GameRule<Boolean> ADVANCE_WEATHER = bool("advance_weather", true);
    public static final GameRule<Boolean> BLOCK_DROPS = bool("block_drops", true);
    public static final GameRule<Boolean> BLOCK_EXPLOSION_DROP_DECAY = bool("block_explosion_drop_decay", true);
    public static final GameRule<Boolean> DROWNING_DAMAGE = bool("drowning_damage", true);
    public static final GameRule<Boolean> ELYTRA_MOVEMENT_CHECK = bool("elytra_movement_check", true);
    public static final GameRule<Boolean> ENTITY_DROPS = bool("entity_drops", true);
    public static final GameRule<Boolean> FALL_DAMAGE = bool("fall_damage", true);
    public static final GameRule<Boolean> FIRE_DAMAGE = bool("fire_damage", true);
    public static final GameRule<Boolean> FORGIVE_DEAD_PLAYERS = bool("forgive_dead_players", true);
    public static final GameRule<Boolean> FREEZE_DAMAGE = bool("freeze_damage", true);
    public static final GameRule<Boolean> GLOBAL_SOUND_EVENTS = bool("global_sound_events", true);
    public static final GameRule<Boolean> IMMEDIATE_RESPAWN = bool("immediate_respawn", false);
    public static final GameRule<Boolean> KEEP_INVENTORY = bool("keep_inventory", false);
    public static final GameRule<Boolean> LAVA_SOURCE_CONVERSION = bool("lava_source_conversion", false);
    public static final GameRule<Boolean> LIMITED_CRAFTING = bool("limited_crafting", false);
    public static final GameRule<Boolean> MOB_DROPS = bool("mob_drops", true);
    public static final GameRule<Boolean> MOB_EXPLOSION_DROP_DECAY = bool("mob_explosion_drop_decay", true);
    public static final GameRule<Boolean> MOB_GRIEFING = bool("mob_griefing", true);
    public static final GameRule<Boolean> NATURAL_HEALTH_REGENERATION = bool("natural_health_regeneration", true);
    public static final GameRule<Boolean> RAIDS = bool("raids", true);
    public static final GameRule<Boolean> REDUCED_DEBUG_INFO = bool("reduced_debug_info", false);
    public static final GameRule<Boolean> SHOW_ADVANCEMENT_MESSAGES = bool("show_advancement_messages", true);
    public static final GameRule<Boolean> SHOW_DEATH_MESSAGES = bool("show_death_messages", true);
    public static final GameRule<Boolean> SPAWN_MOBS = bool("spawn_mobs", true);
    public static final GameRule<Boolean> SPAWN_PATROLS = bool("spawn_patrols", true);
    public static final GameRule<Boolean> SPAWN_PHANTOMS = bool("spawn_phantoms", true);
    public static final GameRule<Boolean> SPAWN_WANDERING_TRADERS = bool("spawn_wandering_traders", true);
    public static final GameRule<Boolean> SPAWN_WARDENS = bool("spawn_wardens", true);
    public static final GameRule<Boolean> SPREAD_VINES = bool("spread_vines", true);
    public static final GameRule<Boolean> TNT_EXPLOSION_DROP_DECAY = bool("tnt_explosion_drop_decay", false);
    public static final GameRule<Boolean> UNIVERSAL_ANGER = bool("universal_anger", false);
    public static final GameRule<Boolean> WATER_SOURCE_CONVERSION = bool("water_source_conversion", true);
    public static final GameRule<Integer> MAX_ENTITY_CRAMMING = integer("max_entity_cramming", 24);
    public static final GameRule<Integer> MAX_SNOW_ACCUMULATION_HEIGHT = integer("max_snow_accumulation_height", 1);
    public static final GameRule<Integer> PLAYERS_NETHER_PORTAL_CREATIVE_DELAY = integer("players_nether_portal_creative_delay", 0);
    public static final GameRule<Integer> PLAYERS_NETHER_PORTAL_DEFAULT_DELAY = integer("players_nether_portal_default_delay", 80);
    public static final GameRule<Integer> PLAYERS_SLEEPING_PERCENTAGE = integer("players_sleeping_percentage", 100);
    public static final GameRule<Integer> RANDOM_TICK_SPEED = integer("random_tick_speed", 3);
    public static final GameRule<Integer> RESPAWN_RADIUS = integer("respawn_radius", 10);

    private final Map<GameRule<?>, Object> values = new HashMap<>();

    private static GameRule<Boolean> bool(String id, boolean defaultValue) {
        // Every rule built here is filed under MISC and has no argument type, codec or feature
        // flags; Minecraft puts rules in categories such as player, mobs and drops, and gives each
        // rule a codec and a command argument type.
        GameRule<Boolean> rule = new GameRule<>(GameRuleCategory.MISC, GameRuleType.BOOL, null, GameRuleTypeVisitor::visitBoolean, null, value -> value ? 1 : 0, defaultValue, null);
        rule.id = id;
        return rule;
    }

    private static GameRule<Integer> integer(String id, int defaultValue) {
        GameRule<Integer> rule = new GameRule<>(GameRuleCategory.MISC, GameRuleType.INT, null, GameRuleTypeVisitor::visitInteger, null, value -> value, defaultValue, null);
        rule.id = id;
        return rule;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) { return (T) this.values.getOrDefault(rule, rule.defaultValue()); }

    /**
     * This stub only stores the value and ignores the server; in Minecraft, setting a rule also
     * passes the change on to that server.
     */
    public <T> void set(GameRule<T> rule, T value, MinecraftServer server) { this.values.put(rule, value); }

    public GameRules copy(FeatureFlagSet enabledFeatures) {
        GameRules copy = new GameRules();
        copy.values.putAll(this.values);
        return copy;
    }

    @FunctionalInterface
    public interface VisitorCaller<T> {
        void call(GameRuleTypeVisitor visitor, GameRule<T> rule);
    }
}
