/*
 * Offers rule changes that either copy one online player's skin or reset copied skins.
 * collectChanges takes every online player, adds an empty entry when some player already carries a
 * copied skin, shuffles the list and turns the first n entries into CopySkinRuleChange objects.
 * Each change holds an optional player identity and fixes its translatable description when it is
 * built. When it holds no identity, run clears the skin override on every online player. copyCodec
 * maps a change to and from its optional identity, using a field name taken from the static string
 * table.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public class CopySkinRule extends RuleChangeBase {
   /**
    * Filled by the static block below. The copyCodec initializer reads entry 0, which works
    * because static initialisation finishes before any instance field is set.
    */
   private static String[] stringTable;
   /**
    * Encodes a change as just its optional source identity under one optional field; decoding
    * wraps the identity in a new change.
    */
   private final Codec<CopySkinRuleChange> copyCodec = PlayerIdentity.CODEC
      .codec()
      .optionalFieldOf(stringTable[(int)((long) 40130316 ^ 40130316)])
      .codec()
      .xmap(skin -> new CopySkinRuleChange(skin), change -> change.sourceSkin);

   static {
      // The array must exist before initStringTable writes into it, so these two steps must stay
      // in this order.
      stringTable = new String[1];
      initStringTable();
   }

   @Override
   public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int n) {
      // True when at least one online player's transform holds a non-null player skin.
      boolean anySkinCopied = server.getPlayerList()
         .getPlayers()
         .stream()
         .anyMatch(p -> ((TransformableEntity)p).getTransform().playerSkin() != null);
      // Each online player is wrapped in a present Optional, so that real players and the reset
      // entry can share one list.
      ObjectArrayList<Optional<ServerPlayer>> candidates = server.getPlayerList()
         .getPlayers()
         .stream()
         .map(Optional::of)
         .collect(Collectors.toCollection(ObjectArrayList::new));
      // An empty entry stands for resetting copied skins
      if (anySkinCopied) {
         candidates.add(Optional.empty());
      }

      // Shuffling before limit picks n random candidates. For example, three players and one
      // copied skin give four candidates; with n = 2, two of them become changes, and the reset
      // entry may be one of them. If n is at least the list size, every candidate is returned, and
      // Stream.limit rejects a negative n.
      Util.shuffle(candidates, random);
      return candidates.stream()
         .limit((long)n)
         .map(p -> new CopySkinRule.CopySkinRuleChange(p.map(PlayerIdentity::fromPlayer)));
   }

   @Override
   public MapCodec<RuleChange> codec() {
      return null;
   }

   /**
    * Rewrites each char in place by XOR with a key, which is updated at every index from the
    * running key, the state and the shift. The shift is rotated and the state is perturbed on each
    * step.
    */
   private static String decodeString(char[] chars, long initialState, int shift) {
      int keyFragment = (int)((long) 1189819482 ^ -1088704517) ^ shift;

      for (int i = (int)((long) 610469650 ^ 610469650); i < chars.length; i++) {
         int mixed = keyFragment ^ (int)initialState ^ ~i;
         int step = mixed ^ (shift - i * chars.length);
         keyFragment = i + (-step * shift & ~i);
         chars[i] = (char)(chars[i] ^ keyFragment);
         int bits = i & 255;
         int high = shift >>> -bits;
         shift = high + (shift << bits & ~high);
         initialState ^= (long)bits;
      }

      return new String(chars);
   }

   /**
    * Fills the table's single slot, which copyCodec uses as its field name.
    */
   private static void initStringTable() {
      stringTable[(int)((long) -423391355 ^ -423391355)] = decodeString(
         "".toCharArray(), 0x965e6a4ce36bce37L ^ 0x965e6a4ce36ad95fL, (int)((long) -684984290 ^ -489373851)
      );
   }

   public CopySkinRule() {
   }

   /**
    * A one-shot change that carries the optional source identity; its description is built once in
    * the constructor and never changes.
    */
   protected class CopySkinRuleChange extends RuleChangeBase.OneShotRuleChange {
      /**
       * Package-private so that the outer copyCodec can read it when encoding.
       */
      final Optional<PlayerIdentity> sourceSkin;
      private final Component description;
      private static String[] stringTable;

      static {
         // Holds two translation keys: the first for copying a named player's skin, the second for
         // the reset.
         stringTable = new String[2];
         initStringTable();
      }

      @Override
      public void run(MinecraftServer server) {
         // An empty source means reset: each online player's transform is replaced with one whose
         // player skin is an empty Optional.
         if (!this.sourceSkin.isPresent()) {
            server.getPlayerList()
               .getPlayers()
               .forEach(
                  player -> ((TransformableEntity)player)
                     .updateTransform(
                        f -> f.withPlayerSkin(Optional.empty())
                     )
               );
         }
      }

      @Override
      protected Component description() {
         return this.description;
      }

      private static void initStringTable() {
         stringTable[0] = decodeString(
            "".toCharArray(), 0x2076b508f0b9e1ceL ^ 0x2076b508f0b960e7L, (int)((long) 2141267607 ^ 1203399233)
         );
         stringTable[1] = decodeString(
            "".toCharArray(), 0x1e2fa7fdac91b12fL ^ 0x1e2fa7fdac90b48eL, (int)((long) -1771107601 ^ 308430647)
         );
      }

      private static String decodeString(char[] chars, long initialState, int shift) {
         int keyFragment = (int)((long) -495203720 ^ 1786902790) ^ shift;

         for (int i = 0; i < chars.length; i++) {
            int mixed = keyFragment ^ (int)initialState ^ ~i;
            int step = mixed ^ (shift - i * chars.length);
            keyFragment = i + (-step * shift & ~i);
            chars[i] = (char)(chars[i] ^ keyFragment);
            int bits = i & 255;
            int high = shift >>> -bits;
            shift = high + (shift << bits & ~high);
            initialState ^= (long)bits;
         }

         return new String(chars);
      }

      /**
       * With a present identity, the description uses key 0 with the player's display name as its
       * argument; otherwise it uses key 1. The orElse argument is built in both cases, but it is
       * only used when no identity is present.
       */
      protected CopySkinRuleChange(Optional<PlayerIdentity> sourceSkin) {
         super();
         this.sourceSkin = sourceSkin;
         this.description = sourceSkin
            .map(p -> Component.translatable(stringTable[0], p.getDisplayName()))
            .orElse(Component.translatable(stringTable[1]));
      }
   }
}
