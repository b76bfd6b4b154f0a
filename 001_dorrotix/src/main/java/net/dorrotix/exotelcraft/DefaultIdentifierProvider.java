/*
 * Keeps a toggleable set of identifiers against four built-in defaults. collectChanges proposes
 * defaults the set lacks as SetToggleEntry changes, and isBlocked reports an identifier as blocked
 * when it is in the set or is not one of the defaults. The codec field name, the translation
 * prefix and the four default paths come from a static string table. The static initializer fills
 * that table before building the defaults.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class DefaultIdentifierProvider extends ToggleSet {
   private static final Set<Identifier> defaultIds;
   private static String[] decryptedStrings;

   @Override
   public Stream<RuleChange> collectChanges(MinecraftServer minecraftServer, RandomSource randomSource, int i) {
      // Yields at most i entries, each wrapping a default not yet in the set; e.g. with one
      // default already present and i = 2, two of the remaining three are offered, and Set.of
      // gives no fixed order for which two.
      return defaultIds.stream().filter(p -> !this.contains(p)).limit((long)i).map(SetToggleEntry::new);
   }

   @Override
   public MapCodec<Identifier> createCodec() {
      // Reads and writes the identifier as a single named field whose key is table slot 0.
      return Identifier.CODEC.fieldOf(decryptedStrings[0]);
   }

   public boolean isBlocked(Identifier id) {
      // Only a default identifier that is absent from the set comes out unblocked; anything in the
      // set, or any non-default identifier, is blocked.
      return this.contains(id) ? true : !defaultIds.contains(id);
   }

   protected Component getDisplayName(Identifier id) {
      // The translation key is derived from the identifier with table slot 1 as its prefix.
      return Component.translatable(id.toLanguageKey(decryptedStrings[1]));
   }

   @Override
   public Component getDisplayName(Object object) {
      // Bridges the untyped override; a non-Identifier argument fails the cast with
      // ClassCastException.
      return this.getDisplayName((Identifier)object);
   }

   static {
      {
         // Must run first, because the defaults below read slots 2 to 5 and the table is null
         // until initStrings allocates it.
         initStrings();
         defaultIds = Set.of(Identifier.withDefaultNamespace(decryptedStrings[2]), Identifier.withDefaultNamespace(decryptedStrings[3]), Identifier.withDefaultNamespace(decryptedStrings[4]), Identifier.withDefaultNamespace(decryptedStrings[5]));
      }

   }

   private static void initStringsPart() {
      {
         decryptedStrings[0] = decodeString("".toCharArray(), 0xb5f45a41f739f140L ^ 0xe388d56935f256d2L, -1566144206);
         decryptedStrings[1] = decodeString("".toCharArray(), 0x90369d57d1fff254L ^ 0xdc3519a5c142a6daL, 1704258386);
         decryptedStrings[2] = decodeString("".toCharArray(), 0xf18b29a0764896f3L ^ 0x897420d807b1a69aL, 1939959160);
         decryptedStrings[3] = decodeString("".toCharArray(), 0xb70dcd907cd29220L ^ 0xeeb6f3fc2f67d80cL, -950217493);
         decryptedStrings[4] = decodeString("".toCharArray(), 0xaeb65abada8cc5bL ^ 0xde1432d1e3a71ddaL, 1615845802);
         decryptedStrings[5] = decodeString("".toCharArray(), 0x2db0555f2933092eL ^ 0x3c1e7d47f4f13c08L, 307547517);
      }

   }

   private static void initStrings() {
      {
         // Six slots match indices 0 to 5 used in this class.
         decryptedStrings = new String[6];
         initStringsPart();
      }

   }

   // Reverses the XOR scrambling applied to the string literals of this class.
   private static String decodeString(char[] proto, long key, int mask) {
      char[] chars = proto;
      int state = mask;

      // The array is rewritten in place; each char is mixed with a rolling int state, the low 32
      // bits of key and ~index, then state and key advance for the next position; an empty array
      // skips the loop and yields an empty string.
      for (int index = 0; index < chars.length; ++index) {
         chars[index] = (char)(chars[index] ^ state ^ (int)key ^ ~index);
         state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
         key ^= (long)index;
      }

      String result = new String(chars);
      return result;
   }
}
