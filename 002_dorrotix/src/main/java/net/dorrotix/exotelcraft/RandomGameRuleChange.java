/*
 * Supplies rule changes that each flip one boolean game rule on the running server, chosen at
 * random from a fixed list. randomChange picks a rule and wraps it in a RuleRuleChange, which
 * builds its translatable description once at construction and inverts the rule's current value
 * when run. A codec built in a field maps the rule id to a change and back by looking the id up in
 * a map built from the same list.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;

public class RandomGameRuleChange extends RuleChangeBase.Simple {

   /**
    * Every entry is a boolean rule, so run can always negate the stored value; adding a
    * non-boolean rule would not fit this element type.
    */
   private final List<GameRule<Boolean>> rules = List.of(
		   GameRules.MOB_GRIEFING,
		   GameRules.KEEP_INVENTORY,
		   GameRules.SPAWN_MOBS,
		   GameRules.MOB_DROPS,
		   GameRules.BLOCK_DROPS,
		   GameRules.ENTITY_DROPS,
		   GameRules.NATURAL_HEALTH_REGENERATION,
		   GameRules.ADVANCE_TIME,
		   GameRules.SHOW_DEATH_MESSAGES,
		   GameRules.REDUCED_DEBUG_INFO,
		   GameRules.ELYTRA_MOVEMENT_CHECK,
		   GameRules.ADVANCE_WEATHER,
		   GameRules.LIMITED_CRAFTING,
		   GameRules.SHOW_ADVANCEMENT_MESSAGES,
		   GameRules.RAIDS,
		   GameRules.SPAWN_PHANTOMS,
		   GameRules.IMMEDIATE_RESPAWN,
		   GameRules.DROWNING_DAMAGE,
		   GameRules.FALL_DAMAGE,
		   GameRules.FIRE_DAMAGE,
		   GameRules.FREEZE_DAMAGE,
		   GameRules.SPAWN_PATROLS,
		   GameRules.SPAWN_WANDERING_TRADERS,
		   GameRules.SPAWN_WARDENS,
		   GameRules.FORGIVE_DEAD_PLAYERS,
		   GameRules.UNIVERSAL_ANGER,
		   GameRules.BLOCK_EXPLOSION_DROP_DECAY,
		   GameRules.MOB_EXPLOSION_DROP_DECAY,
		   GameRules.TNT_EXPLOSION_DROP_DECAY,
		   GameRules.WATER_SOURCE_CONVERSION,
		   GameRules.LAVA_SOURCE_CONVERSION,
		   GameRules.GLOBAL_SOUND_EVENTS,
		   GameRules.SPREAD_VINES);
   /**
    * Collectors.toMap throws on a duplicate key, so two rules with the same id in the list would
    * fail construction of this object.
    */
   private final Map<String, GameRule<Boolean>> gameRulesById = this.rules.stream().collect(Collectors.toMap(GameRule::id, rule -> rule));
   /**
    * Encodes a change as its rule's id string and decodes by resolving that id through
    * gameRulesById before wrapping the rule in a new RuleRuleChange.
    */
   private final Codec<RuleRuleChange> codec = Codec.stringResolver(GameRule::id, this.gameRulesById::get).xmap(RuleRuleChange::new, change -> change.rule);

   @Override
   public Optional<RuleChange> randomChange(MinecraftServer server, RandomSource random) {
      // Util.getRandomSafe yields an empty Optional only for an empty list; this list is fixed and
      // non-empty, so a change is always produced.
      return Util.getRandomSafe(this.rules, random).map(RuleRuleChange::new);
   }

   @Override
   public MapCodec<RuleChange> codec() {
      return null;
   }

   /**
    * Inner class holding the rule to toggle; instances are created by randomChange and by the
    * codec's xmap.
    */
   class RuleRuleChange extends RuleChangeBase.OneShotRuleChange {
      private final Component description;
      final GameRule<Boolean> rule;
      /**
       * Filled once by the static initializer below, so strings[0] is set before any constructor
       * reads it.
       */
      private static String[] strings = new String[1];

      static {
         initStrings();
      }

      RuleRuleChange(final GameRule<Boolean> rule) {
         this.rule = rule;
         // The key in strings[0] is given the rule's own translated description as its argument,
         // and the result is cached for description().
         this.description = Component.translatable(strings[0], Component.translatable(rule.getDescriptionId()));
      }

      // Decodes an obfuscated string table entry.
      private static String decodeString(char[] chars, long key, int seed) {
         int base = (int) ((long) -186716374 ^ 54287604);
         int state = base & ~seed | seed & ~base;
         for (int index = 0; index < chars.length; index++) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) & (~keyBits | ~state);
            int salt = (int) -687191504L;
            int saltMask = salt & ~687191503 | 0x28f5b5cf & ~salt;
            int indexMix = (index | saltMask) - (index & saltMask);
            int combined = (mixed | indexMix) - (mixed & indexMix);
            int offset = seed - index * chars.length;
            state = index + (~((combined | offset) - (combined & offset) - 1) * seed & ~index);
            char c = chars[index];
            // Each character is XORed with the running state, since (c | s) - (c & s) equals c ^
            // s; the array passed in is changed in place.
            chars[index] = (char) ((c | state) - (c & state));
            int shift = ((int) ((long) 1221352405 ^ 1221352234) | ~index) - ~index;
            int high = seed >>> ~shift + 1;
            // Combined with the line above, this rotates seed left by shift bits, so later
            // characters see a different seed.
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
         }
         return new String(chars);
      }

      @Override
      protected Component description() {
         return this.description;
      }

      @Override
      public void run(MinecraftServer server) {
         GameRules gamerules = server.getWorldData().getGameRules();
         // Reads the current value and writes its negation, so each run flips the rule; passing
         // the server lets the rule store apply the change on that server.
         gamerules.set(this.rule, !server.getWorldData().getGameRules().get(this.rule), server);
      }

      private static void initStrings() {
         int seed = (int) -576902984L;
         // Sets the translation key that every RuleRuleChange uses for its description.
         strings[0] = decodeString("".toCharArray(), 0x3f8f422cbd249686L ^ 0x3f8f422cbd25c332L,
               seed & ~2119785167 | 0x7e595acf & ~seed);
      }
   }
}
