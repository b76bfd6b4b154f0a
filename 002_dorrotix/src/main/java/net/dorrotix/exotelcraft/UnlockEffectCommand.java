/*
 * Registers a command, limited to game-master permission, that takes a resource selector over a
 * mod registry and unlocks each selected Unlockable on the command source's level. register builds
 * a literal node with the permission check and adds the selector argument. That argument's
 * executes handler passes the selected references to unlockEffects, which calls unlockEffect on
 * the level for each one. The literal and argument names are read from a static string table
 * filled when the class loads.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceSelectorArgument;
import net.minecraft.core.Holder;

public class UnlockEffectCommand {
   /**
    * The static block fills this table before any static method of the class can run, so register
    * always sees filled entries.
    */
   private static String[] strings;

   static {
      int sizeKey = (int)-1973363121L;
      strings = new String[(sizeKey | 0x8a60de4d) - (sizeKey & 0x8a60de4d)];
      initStrings();
   }

   private static void initStrings() {
      strings[(int)((long)-412901238 ^ -412901238)] = decryptString("".toCharArray(), 0xa24c01d451d2c380L ^ 0xa24c01d451d3a976L, (int)((long)-1452069054 ^ 743293530));
      strings[(int)((long)-1782697136 ^ -1782697135)] = decryptString("".toCharArray(), 0x703420440cb9d294L ^ 0x703420440cb90aa6L, (int)((long)-1021312598 ^ 2111418336));
   }

   private static int unlockEffects(CommandSourceStack source, Collection<Holder.Reference<Unlockable>> unlockables) throws CommandSyntaxException {
      // The level must implement ExotelMineAccess, or the cast throws ClassCastException. An empty
      // selection unlocks nothing and still returns normally.
      unlockables.forEach(reference -> ((ExotelMineAccess)source.getLevel()).unlockEffect(reference.value()));
      int resultKey = (int)-1390572131L;
      // The count returned to Brigadier is fixed, not the number of entries unlocked.
      return (resultKey | 0xad1d8d9c) - (resultKey & 0xad1d8d9c);
   }

   public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext) {
      String[] table = strings;
      int literalKey = (int)1494805603L;
      // The permission check means sources below game-master level can neither see nor run this
      // command.
      LiteralArgumentBuilder builder = (LiteralArgumentBuilder)Commands.literal(table[literalKey & ~1494805602 | 0x5918ec62 & ~literalKey]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
      int argumentKey = (int)-1575308659L;
      // The argument's name and the name read back in the executes lambda must be the same string,
      // or getSelectedResources fails to find the argument at run time.
      dispatcher.register(
         (LiteralArgumentBuilder)builder.then(
            Commands.argument(
                  table[(argumentKey | 0xa21ab28d) - (argumentKey & 0xa21ab28d)],
                  (ArgumentType)ResourceSelectorArgument.resourceSelector(buildContext, ModRegistryKeys.worldgenRegistryKey)
               )
               .executes(
                  context -> {
                     CommandSourceStack source = (CommandSourceStack)context.getSource();
                     int selectedKey = (int)-484969390L;
                     return unlockEffects(
                        source, ResourceSelectorArgument.getSelectedResources(context, strings[(selectedKey | 0xe317f452) - (selectedKey & 0xe317f452)])
                     );
                  }
               )
         )
      );
   }

   // Decodes an entry of the obfuscated string table.
   private static String decryptString(char[] chars, long seed, int key) {
      // Rewrites chars in place from first to last, XORing each with a state carried over from the
      // previous index. After each char, key is shifted and seed is altered, so reordering the
      // steps changes every later char.
      int baseKey = (int)((long)-510002753 ^ -1378144944);
      int state = (baseKey | key) - (baseKey & key);
      int start = (int)1914597547L;

      for(int index = start & ~1914597547 | 0x721e70ab & ~start; index < chars.length; ++index) {
         int low = (int)seed;
         int mixed = (state | low) - (state & low);
         int indexMaskKey = (int)1290978181L;
         int indexMask = (indexMaskKey | 0xb30d3c7a) & (~-1290978182 | ~indexMaskKey);
         int maskedIndex = (index | indexMask) - (index & indexMask);
         int combined = (mixed | maskedIndex) - (mixed & maskedIndex);
         int offset = key - index * chars.length;
         // The new state is derived from the previous state, the seed's low bits, the masked index
         // and an offset from key and the array length.
         state = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * key & ~index);
         char c = chars[index];
         chars[index] = (char)((c | state) & (~state | ~c));
         int shiftKey = (int)1877515913L;
         int shift = (shiftKey & ~1877515894 | 0x6fe89e76 & ~shiftKey | ~index) - ~index;
         int rotated = key >>> ~(shift - 1);
         key = rotated + (key << shift & ~rotated);
         seed ^= (long)shift;
      }

      return new String(chars);
   }
}
