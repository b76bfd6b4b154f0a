/*
 * Registers a gamemaster-only Brigadier command tree. Most branches build a list of Unlockable
 * entries and hand it to DimensionGenerator: from 1 to 21 chained resource arguments, from the
 * component on the player's held item, or by rolling a chosen PotionRecipe. Every generation path
 * ends in generateAndTeleport, which creates the dimension, reports its id, swaps inventories and
 * queues a teleport of all players on the server executor. Another branch ends the current mine
 * for everyone. Command and argument names come from the static strings array, filled during class
 * initialisation, and from call sites linked lazily and cached in CallSiteCache.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ExotelCommands {
   /**
    * Nine slots, one per assignment in initStrings; registerCommands and the two concat bootstraps
    * index into it.
    */
   private static String[] strings = new String[(int)((long)-1040176005 ^ -1040176014L)];

   static {
      // Runs before any static method can be called, so registerCommands always finds every slot
      // already filled.
      initStrings();
   }

   /**
    * Called by the executor of the range node at depth max, so the command's arguments are read
    * back by index 0 through max. For example, a command with three resources ends at the node
    * built with min 2, and the loop reads indices 0, 1 and 2, keeping the typed order in the list.
    */
   private static int generateForRange(CommandContext<CommandSourceStack> ctx, int max) throws CommandSyntaxException {
      List<Unlockable> keys = new ArrayList<>();

      for (int i = (int)((long)1016472304 ^ 1016472304L); i <= max; i++) {
         // The name from indexArgumentName(i) has to equal the name rangeArgumentName(i) gave the
         // node in buildRangeArgument, or getResource finds no such argument and throws.
         Unlockable key = (Unlockable)ResourceArgument.getResource(
                 ctx, indexArgumentName(i), ModRegistryKeys.worldgenRegistryKey
            )
            .value();
         keys.add(key);
      }

      return generateAll(ctx.getSource(), keys);
   }

   /**
    * getPlayerOrException makes this branch fail for any source that is not a player.
    */
   private static int generateFromHeldMap(CommandSourceStack source) throws CommandSyntaxException {
      ServerPlayer player = source.getPlayerOrException();
      ItemStack stack = player.getMainHandItem();
      EffectTooltip tooltip = stack.get(DataComponents2.encodedComponent);
      // An item without the component fails the command with a message from strings slot 1, and
      // nothing is generated.
      if (tooltip == null) {
         throw new SimpleCommandExceptionType(Component.literal(strings[(int)((long)-1403234390 ^ -1403234389L)]))
            .create();
      } else {
         List<Unlockable> keys = tooltip.getEffects();
         return generateAll(source, keys);
      }
   }

   private static int finishMine(CommandSourceStack source) throws CommandSyntaxException {
      // The flag expression is 0 != 0, so revisiting is set to false for every player in the
      // command's level before the win is handled at the world origin.
      source.getLevel().players().forEach(p -> ((HubPlayerAccess)p).setRevisiting((int)(-1048790767L & 0L) != 0));
      ((ExotelMineAccess)source.getLevel()).handleMineWin(BlockPos.ZERO);
      // A result of 1 reports one success to Brigadier; generateAndTeleport returns the same.
      return (int)(815561063L ^ 815561062L);
   }

   private static int generateForLevel(CommandSourceStack source, Holder<PotionRecipe> level) throws CommandSyntaxException {
      // Effects are rolled against the command's level, and the recipe is passed on as well,
      // unlike generateAll, which passes an empty Optional.
      List<Unlockable> keys = level.value().rollEffects(source.getLevel());
      return generateAndTeleport(source, keys, Optional.of(level.value()));
   }

   private static int generateAndTeleport(CommandSourceStack source, List<Unlockable> keys, Optional<PotionRecipe> level) throws CommandSyntaxException {
      DimensionGenerator.GeneratedDimension result = DimensionGenerator.createDimension(source.getServer(), keys, level);
      Identifier identifier = result.id().identifier();
      // The flag is true, so the message is also broadcast to other operators; identifier is
      // pulled out first so the supplier lambda captures only it.
      source.sendSuccess(() -> Component.translatable(strings[(int)((long)-2120030423 ^ 0x81a2e721)], new Object[]{Component.translationArg(identifier)}), (int)((long)-448527396 ^ -448527395L) != 0);
      // synchronize runs before the swap and the teleport. The swap loop acts on players of the
      // command's level, not of the new one.
      result.synchronize().run();

      for (ServerPlayer player : source.getLevel().players()) {
         ((HubPlayerAccess)player).swapInventoryFromHub();
      }

      ((ServerThreadHost)source.getServer())
         .getServerFuture()
         .thenAcceptAsync(
            server -> {
               // This runs later on the server executor, so the new level is looked up by its stem
               // key at that time; if it is null, no teleport happens.
               ServerLevel world = server.getLevel(Registries.levelStemToLevel(result.id()));
               if (world != null) {
                  ((ExotelMineAccess)world).teleportAllPlayersToMine((int)((long)335715832 ^ 335715832L) != 0, Optional.empty());
               }
            },
            source.getServer()
         );
      return (int)((long)-1361601310 ^ -1361601309L);
   }

   /**
    * Each call rebuilds one string from a char array, a long key and an int seed, and stores it in
    * its own slot.
    */
   private static void initStrings() {
      strings[(int)((long)-408205329 ^ -408205329L)] = decryptString(
         "".toCharArray(), 0x702bfdfe0031866dL ^ 0x702bfdfe00316d12L, (int)((long)-559861764 ^ -8364192L)
      );
      strings[(int)((long)-75746178 ^ -75746177L)] = decryptString(
         "".toCharArray(), 0xd8156d91dc9ff446L ^ 0xd8156d91dc9eab8fL, (int)((long)-650167745 ^ -1204343328L)
      );
      strings[(int)((long)1828383444 ^ 1828383446L)] = decryptString(
         "".toCharArray(), 0x2a1480ea2edc0750L ^ 0x2a1480ea2edc1bacL, (int)((long)-1709241964 ^ 1461283392L)
      );
      strings[(int)((long)318093283 ^ 318093280L)] = decryptString(
         "".toCharArray(), 0xcd67e26ab3ff7725L ^ 0xcd67e26ab3ffe135L, (int)((long)-812930273 ^ 1794317701L)
      );
      strings[-438614998 ^ 0xe5db442e] = decryptString(
         "".toCharArray(), 0x80ce06c8038e63b8L ^ 0x80ce06c8038f5bdcL, 1079321360 ^ 0x65fabeec
      );
      strings[(int)((long)518359119 ^ 518359114L)] = decryptString(
         "".toCharArray(), 0x2e6361d6a4cd3231L ^ 0x2e6361d6a4cd7c88L, -1817819914 ^ 0x34c9f9ff
      );
      strings[(int)((long)-484159647 ^ -484159641L)] = decryptString(
         "".toCharArray(), 0x9a5a9a47e77af0L ^ 0x9a5a9a47e71803L, (int)((long)2117885793 ^ -1263737221L)
      );
      strings[(int)((long)1008581750 ^ 1008581745L)] = decryptString(
         "".toCharArray(), 0x747ad1136fc44c46L ^ 0x747ad1136fc433a5L, -276213262 ^ 0xaa318b9d
      );
      strings[(int)((long)120925738 ^ 120925730L)] = decryptString(
         "".toCharArray(), 0x9ff8b6fb24965c2cL ^ 0x9ff8b6fb24966b84L, (int)((long)-1676861625 ^ -1694237563L)
      );
   }

   /**
    * Builds one root literal that requires LEVEL_GAMEMASTERS. Every subcommand hangs below it
    * through then, so each inherits that permission check.
    */
   public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryaccess) {
      LiteralArgumentBuilder<CommandSourceStack> ex = (LiteralArgumentBuilder<CommandSourceStack>)Commands.literal(strings[(int)((long)-2088319212 ^ -2088319209L)])
         .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
      // Subcommand that ends the current mine through finishMine.
      ex.then(
         Commands.literal(strings[(int)((long)1973322843 ^ 1973322844L)])
            .executes(ctx -> finishMine((CommandSourceStack)ctx.getSource()))
      );
      // Generation subcommand with three children: the held-item variant, the range variant, and
      // the named-target variant. The range variant chains argument nodes 0 through 20 (1127931130
      // ^ 1127931118 is 20). In the named-target variant, the argument definition and its lookup
      // both read strings slot 0, so their names always agree.
      ex.then(
         Commands.literal(strings[(int)((long)1906708163 ^ 1906708167L)])
            .then(Commands.literal(strings[(int)((long)1478658399 ^ 1478658393L)]).executes(ctx -> generateFromHeldMap((CommandSourceStack)ctx.getSource())))
            .then(
               Commands.literal(strings[(int)((long)-1729438069 ^ -1729438066L)])
                  .then(buildRangeArgument(registryaccess, (int)((long)-169180086 ^ -169180086L), (int)((long)1127931130 ^ 1127931118L)))
            )
            .then(
               Commands.literal(strings[(int)((long)-436556177 ^ -436556177L)])
                  .then(
                     Commands.argument(
                           strings[(int)((long)-515334074 ^ -515334074L)],
                           ResourceArgument.resource(registryaccess, ModRegistryKeys.targetRegistryKey)
                        )
                        .executes(
                           ctx -> generateForLevel(
                                 (CommandSourceStack)ctx.getSource(),
                                 ResourceArgument.getResource(ctx, strings[(int)((long)1958474489 ^ 1958474489L)], ModRegistryKeys.targetRegistryKey)
                              )
                        )
                  )
            )
      );
      dispatcher.register(ex);
   }

   /**
    * Bootstrap for a StringConcatFactory call site whose single constant (array length 1) is
    * strings slot 2, used where the recipe has a constant placeholder. Any failure is rethrown
    * unchecked through sneakyThrow. Its parameter list matches bootstrapType().
    */
   private static CallSite nameConcatSite(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[(int)((long)1213268089 ^ 1213268088L)];
         constants[(int)((long)-1567755174 ^ -1567755174L)] = strings[(int)((long)-861328130 ^ -861328132L)];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   /**
    * Builds nested argument nodes from min to max recursively, each of them executable, so the
    * command accepts from 1 to max - min + 1 resources. Node k is named rangeArgumentName(k), and
    * its executor calls generateForRange(ctx, k). With min 0 and max 20, the recursion is 21
    * levels deep.
    */
   private static RequiredArgumentBuilder<CommandSourceStack, Holder.Reference<Unlockable>> buildRangeArgument(CommandBuildContext registryaccess, int min, int max) {
      RequiredArgumentBuilder<CommandSourceStack, Holder.Reference<Unlockable>> arg = Commands.argument(
            rangeArgumentName(min), ResourceArgument.resource(registryaccess, ModRegistryKeys.worldgenRegistryKey)
         )
         .executes(ctx -> generateForRange(ctx, min));
      // The recursion ends only when min equals max, so the precondition is min <= max.
      return min == max ? arg : arg.then(buildRangeArgument(registryaccess, min + (int)((long)679766613 ^ 679766612L), max));
   }

   /**
    * Generation without a recipe: generateAndTeleport receives an empty Optional.
    */
   private static int generateAll(CommandSourceStack source, List<Unlockable> keys) throws CommandSyntaxException {
      return generateAndTeleport(source, keys, Optional.empty());
   }

   /**
    * Same bootstrap shape as nameConcatSite, with a one-element constants array taken from a
    * different strings slot.
    */
   private static CallSite argumentConcatSite(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[(int)((long)855515122 ^ 855515123L)];
         constants[121491845 ^ 0x73dd185] = strings[-2098661683 ^ 0x82e8f6cf];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Decodes an obfuscated string constant in place.
   private static String decryptString(char[] chars, long key, int seed) {
      // state starts from a constant mixed with seed. Each step derives the next state from the
      // previous state, the low 32 bits of key, the index, the array length and the current seed,
      // then XORs the character with the low 16 bits of that state. Every output char therefore
      // depends on all earlier steps, and equal inputs always give equal strings.
      int state = (int)((long)259754108 ^ 747452129L);
      state ^= seed;

      for (int index = (int)((long)-1151878228 ^ -1151878228L); index < chars.length; index++) {
         int mixed = state ^ (int)key;
         int flip = (int)((long)1657983489 ^ -1657983490L);
         mixed ^= index ^ flip;
         int spread = seed - index * chars.length;
         state = index + (~((mixed ^ spread) - 1) * seed & ~index);
         chars[index] = (char)(chars[index] ^ state);
         // (c | ~index) - ~index equals c & index, so shift is index masked by a constant. The
         // next two lines rotate seed left by shift bits: ~(shift - 1) is -shift, and Java keeps
         // only the low 5 bits of an int shift count, which gives a right shift by 32 - shift. key
         // is then XORed with the same amount.
         int shift = ((int)((long)473413440 ^ 473413567L) | ~index) - ~index;
         int carried = seed >>> ~(shift - 1);
         seed = carried + (seed << shift & ~carried);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   /**
    * The cast to T is erased, so any Throwable, checked or not, leaves without a throws clause.
    * The RuntimeException return type only lets callers write throw sneakyThrow(e), because the
    * method never returns.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * On first use, links cell 0 by running the bootstrap from indexNameBootstrap with type
    * (int)String. A LinkageError raised during linking is stored in the cell, so later calls
    * rethrow that same error instead of retrying.
    */
   private static String indexArgumentName(int index) {
      ExotelCommands.CallSiteCache linked = ExotelCommands.CallSiteCache.cells.get(0);
      if (linked == null) {
         try {
            linked = ExotelCommands.CallSiteCache.keep(0,
                  ExotelCommands.CallSiteCache.site(indexNameBootstrap(), MethodHandles.lookup(), "", intToStringType(),
                  ""), null);
         } catch (LinkageError error) {
            linked = ExotelCommands.CallSiteCache.keep(0, null, error);
         }
      }

      try {
         // invokeExact demands the exact call-site type, an int in and a String out, which the
         // cast and intToStringType supply. Any throwable from the target leaves unchecked through
         // pass.
         return (String)((CallSite)linked.get()).getTarget().invokeExact(index);
      } catch (Throwable thrown) {
         throw ExotelCommands.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Cell 1 caches the bootstrap handle found with the four-parameter bootstrap type. Reflective
    * failures are turned into LinkageErrors by failure, so they are cached the same way as link
    * errors.
    */
   private static MethodHandle indexNameBootstrap() {
      ExotelCommands.CallSiteCache linked = ExotelCommands.CallSiteCache.cells.get(1);
      if (linked == null) {
         try {
            linked = ExotelCommands.CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ExotelCommands.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = ExotelCommands.CallSiteCache.keep(1, null, ExotelCommands.CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = ExotelCommands.CallSiteCache.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The usual invokedynamic bootstrap shape (Lookup, name, MethodType, recipe String) returning
    * CallSite; nameConcatSite and argumentConcatSite take exactly these parameters.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * Type (int)String; site checks the linked target against it, and invokeExact relies on it.
    */
   private static MethodType intToStringType() {
      Class<?>[] parameters = {int.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Same scheme as indexArgumentName but using cells 2 and 3; its names label the nodes that
    * buildRangeArgument creates.
    */
   private static String rangeArgumentName(int index) {
      ExotelCommands.CallSiteCache linked = ExotelCommands.CallSiteCache.cells.get(2);
      if (linked == null) {
         try {
            linked = ExotelCommands.CallSiteCache.keep(2,
                  ExotelCommands.CallSiteCache.site(rangeNameBootstrap(), MethodHandles.lookup(), "", intToStringType(),
                  ""), null);
         } catch (LinkageError error) {
            linked = ExotelCommands.CallSiteCache.keep(2, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(index);
      } catch (Throwable thrown) {
         throw ExotelCommands.CallSiteCache.pass(thrown);
      }
   }

   private static MethodHandle rangeNameBootstrap() {
      ExotelCommands.CallSiteCache linked = ExotelCommands.CallSiteCache.cells.get(3);
      if (linked == null) {
         try {
            linked = ExotelCommands.CallSiteCache.keep(3, MethodHandles.lookup().findStatic(ExotelCommands.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = ExotelCommands.CallSiteCache.keep(3, null, ExotelCommands.CallSiteCache.failure(error));
         } catch (LinkageError error) {
            linked = ExotelCommands.CallSiteCache.keep(3, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   // Lazily links call sites and caches the result or the linkage failure per slot.
   private static final class CallSiteCache {
      /**
       * Four cells: 0 and 2 hold the linked call sites for index and range names, and 1 and 3 hold
       * their bootstrap handles. A cell is null until first written and is never replaced
       * afterwards.
       */
      static final AtomicReferenceArray<ExotelCommands.CallSiteCache> cells = new AtomicReferenceArray<>(4);
      final Object value;
      final LinkageError error;

      CallSiteCache(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static ExotelCommands.CallSiteCache keep(int cell, Object value, LinkageError error) {
         // compareAndSet writes only an empty cell. When two threads link at the same time, the
         // first stored entry wins and both callers return it.
         cells.compareAndSet(cell, null, new ExotelCommands.CallSiteCache(value, error));
         return cells.get(cell);
      }

      /**
       * Every entry is built with either a value or an error and the other set to null, so this
       * either returns the value or throws the cached error.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         }
         return this.value;
      }

      /**
       * Calls the bootstrap with (lookup, name, type, recipe) and accepts the result only if it is
       * a CallSite whose target type equals arguments[2], the requested MethodType. Errors
       * propagate unchanged; any other throwable is wrapped in BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object result = bootstrap.invokeWithArguments(arguments);
            if (!(result instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)result).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return result;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * For constant-returning bootstraps: requires at least two parameters with Lookup first. The
       * result is then adapted through identity for the class in arguments[2], and a value of
       * another type ends up as a BootstrapMethodError.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * A LinkageError already held as the cause is reused as is. Otherwise the exception kind
       * picks the error, defaulting to IncompatibleClassChangeError; for example, a
       * NoSuchMethodException becomes a NoSuchMethodError with the same message. The exception's
       * own cause is attached when it has one, otherwise the exception itself.
       */
      static LinkageError failure(ReflectiveOperationException cause) {
         if (cause.getCause() instanceof LinkageError) {
            return (LinkageError)cause.getCause();
         } else {
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
               error = new java.lang.IllegalAccessError(cause.getMessage());
            }

            if (cause instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(cause.getMessage());
            }

            if (cause instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(cause.getMessage());
            }

            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
         }
      }

      /**
       * Same unchecked rethrow as sneakyThrow; it never returns normally.
       */
      static <T extends Throwable> RuntimeException pass(Throwable value) throws T {
         throw (T)value;
      }
   }
}
