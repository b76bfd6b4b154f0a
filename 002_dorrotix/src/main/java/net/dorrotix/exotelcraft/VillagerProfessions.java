/*
 * Registers a custom villager profession and its five tiers of trades. The static block fills the
 * string table and then builds professionKey, so registerProfessions and registerTrades can use
 * the key only after class initialization. The profession's display name is a translatable
 * component whose key comes from translationKey, which joins namespace and path through a
 * StringConcatFactory call site linked on first use and cached in Linkage.cells.
 * registerProfessions passes through the registerProfession helpers down to Registry.register,
 * while registerTrades stores a level-to-listings map in VillagerTrades.TRADES under the same key.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

class VillagerProfessions {
   /**
    * Filled by initStrings: index 0 is the profession namespace, 3 its path, and 1 and 2 the
    * constants spliced into the translation key.
    */
   private static String[] strings = new String[4];
   public static final ResourceKey<VillagerProfession> professionKey;

   static {
      // Must run before createProfessionKey, which reads strings[0] and strings[3]; the array
      // initializer above runs first because it appears earlier in the class.
      initStrings();
      professionKey = createProfessionKey(strings[3]);
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0xDFBBL, 0x5CB8736F);
      strings[1] = decryptString("".toCharArray(), 0x7A81L, 0x470436CF);
      strings[2] = decryptString("".toCharArray(), 0xA769L, 0x5DEA5371);
      strings[3] = decryptString("".toCharArray(), 0x309BL, 0x3D90743F);
   }

   /**
    * Builds one listing array per level, novice through master, each from vanilla EmeraldForItems
    * (the villager buys the item) or ItemsForEmeralds (the villager sells it) with the given
    * counts; the master array has one entry, the others two.
    */
   public static void registerTrades() {
      VillagerTrades.ItemListing[] novice = new VillagerTrades.ItemListing[2];
      novice[0] = new VillagerTrades.EmeraldForItems(ModBlocks.noviceBuyBlock, 40, 16, 2);
      novice[1] = new VillagerTrades.ItemsForEmeralds(ExotelBlocks.nightVisionFlowerBlock, 2, 1, 16, 2);
      VillagerTrades.ItemListing[] apprentice = new VillagerTrades.ItemListing[2];
      apprentice[0] = new VillagerTrades.EmeraldForItems(ModBlocks.apprenticeBuyBlock, 32, 16, 2);
      apprentice[1] = new VillagerTrades.ItemsForEmeralds(ModBlocks.apprenticeSellBlock, 3, 1, 16, 2);
      VillagerTrades.ItemListing[] journeyman = new VillagerTrades.ItemListing[2];
      journeyman[0] = new VillagerTrades.ItemsForEmeralds(ModItems.journeymanSellItem, 4, 1, 16, 5);
      journeyman[1] = new VillagerTrades.ItemsForEmeralds(ModItems.journeymanExtraSellItem, 3, 1, 16, 5);
      VillagerTrades.ItemListing[] expert = new VillagerTrades.ItemListing[2];
      expert[0] = new VillagerTrades.EmeraldForItems(ModItems.expertBuyItem, 1, 3, 10);
      expert[1] = new VillagerTrades.ItemsForEmeralds(ModBlocks.expertSellBlock, 3, 1, 16, 15);
      VillagerTrades.ItemListing[] master = new VillagerTrades.ItemListing[1];
      master[0] = new VillagerTrades.ItemsForEmeralds(ModItems.masterSellItem, 5, 3, 16, 2);
      // Raw types let the fastutil map go into TRADES without generic casts; put replaces any
      // listing map already stored for this key, so a second call rebuilds the trades rather than
      // adding to them.
      Map trades = VillagerTrades.TRADES;
      ResourceKey key = professionKey;
      Integer noviceLevel = 1;
      // Keys 1 to 5 are villager levels, each paired with that level's listings.
      ImmutableMap<Integer, VillagerTrades.ItemListing[]> levels = ImmutableMap.of(
         noviceLevel,
         novice,
         Integer.valueOf(2),
         apprentice,
         Integer.valueOf(3),
         journeyman,
         Integer.valueOf(4),
         expert,
         Integer.valueOf(5),
         master
      );
      trades.put(key, toInt2ObjectMap(levels));
   }

   // Decodes an obfuscated string in place, rotating the key after every character.
   private static String decryptString(char[] chars, long seed, int key) {
      // The mask starts from a fixed constant mixed with key; each character is XORed with a mask
      // recomputed from the previous mask, seed, key and index, then key is rotated left by index
      // & 255 and seed XORed with that amount. Java uses only the low five bits of a shift, so at
      // index 0 or 32 key stays unchanged.
      int mask = 0xB1C53D24 ^ key;

      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         int offset = key - index * chars.length;
         mask = index + (-(mixed ^ offset) * key & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 255;
         int high = key >>> -shift;
         key = high + (key << shift & ~high);
         seed ^= shift;
      }

      return new String(chars);
   }

   private static VillagerProfession registerProfessionWithPoi(
      Registry<VillagerProfession> registry, ResourceKey<VillagerProfession> key, ResourceKey<PoiType> poi, @Nullable SoundEvent workSound
   ) {
      // Both job-site predicates match only holders of poi; the next helper fills requested items
      // and secondary POI blocks with empty sets.
      return registerProfessionWithPredicates(registry, key, holder -> holder.is(poi), holder -> holder.is(poi), workSound);
   }

   private static ResourceKey<VillagerProfession> createProfessionKey(String path) {
      return ResourceKey.create(
         Registries.VILLAGER_PROFESSION, Identifier.fromNamespaceAndPath(strings[0], path)
      );
   }

   private static VillagerProfession registerProfessionWithSets(
      Registry<VillagerProfession> registry,
      ResourceKey<VillagerProfession> key,
      ResourceKey<PoiType> poi,
      ImmutableSet<Item> requestedItems,
      ImmutableSet<Block> secondaryPoi,
      @Nullable SoundEvent workSound
   ) {
      // Uses the same single-POI predicates as registerProfessionWithPoi, but passes the caller's
      // requested items and secondary POI blocks straight to registerProfession.
      return registerProfession(registry, key, holder -> holder.is(poi), holder -> holder.is(poi), requestedItems, secondaryPoi, workSound);
   }

   private static VillagerProfession registerProfessionWithPredicates(
      Registry<VillagerProfession> registry,
      ResourceKey<VillagerProfession> key,
      Predicate<Holder<PoiType>> heldJobSite,
      Predicate<Holder<PoiType>> acquirableJobSite,
      @Nullable SoundEvent workSound
   ) {
      return registerProfession(registry, key, heldJobSite, acquirableJobSite, ImmutableSet.of(), ImmutableSet.of(), workSound);
   }

   // Bootstrap for the translation key concatenation.
   private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      // The two constants fill the recipe's constant slots in order; any failure, checked or not,
      // is rethrown unchanged through sneakyThrow rather than wrapped.
      try {
         Object[] constants = new Object[2];
         constants[0] = strings[1];
         constants[1] = strings[2];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static VillagerProfession registerProfession(
      Registry<VillagerProfession> registry,
      ResourceKey<VillagerProfession> key,
      Predicate<Holder<PoiType>> heldJobSite,
      Predicate<Holder<PoiType>> acquirableJobSite,
      ImmutableSet<Item> requestedItems,
      ImmutableSet<Block> secondaryPoi,
      @Nullable SoundEvent workSound
   ) {
      // Registers under key and returns the new profession; the name component is built by
      // translationKey from the key's own namespace and path.
      return Registry.register(
         registry,
         key,
         new VillagerProfession(
            Component.translatable(
               translationKey(key.identifier().getNamespace(), key.identifier().getPath())
            ),
            heldJobSite,
            acquirableJobSite,
            requestedItems,
            secondaryPoi,
            workSound
         )
      );
   }

   private static Int2ObjectMap<VillagerTrades.ItemListing[]> toInt2ObjectMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> immutableMap) {
      // Copies the boxed-key map into a map keyed by primitive ints.
      return new Int2ObjectOpenHashMap(immutableMap);
   }

   public static void registerProfessions() {
      // Uses the vanilla farmer work sound and ModPoiTypes.vanillaPoiKeyB as both held and
      // acquirable job site, with no requested items or secondary POI blocks.
      registerProfessionWithSets(
         BuiltInRegistries.VILLAGER_PROFESSION, professionKey, ModPoiTypes.vanillaPoiKeyB, ImmutableSet.of(), ImmutableSet.of(), SoundEvents.VILLAGER_WORK_FARMER
      );
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so any Throwable, checked ones included, leaves without wrapping;
      // the RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }

   // Links the concatenation call site once and caches it.
   private static String translationKey(String namespace, String path) {
      // Cell 0 holds the call site. When it is empty, the site is built by invoking the bootstrap
      // handle with a fresh lookup, the given name and recipe, and concatType; a LinkageError from
      // that is cached as well, so every later call rethrows it through get() without retrying.
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0,
               Linkage.site(concatBootstrapHandle(), MethodHandles.lookup(), "", concatType(),
               ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }
      try {
         // invokeExact needs the static types to match concatType exactly: two String arguments
         // and a String cast on the result. Throwables from the target pass out unwrapped.
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(namespace, path);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle concatBootstrapHandle() {
      // Cell 1 caches the bootstrap handle the same way; a ReflectiveOperationException from
      // findStatic is turned into a LinkageError by Linkage.failure before caching.
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(VillagerProfessions.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }
      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      // Matches concatBootstrap's parameter list and CallSite result, the shape findStatic needs.
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType concatType() {
      Class<?>[] parameters = {String.class, String.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * One cached linkage result: either a value or the LinkageError to rethrow.
    */
   private static final class Linkage {
      /**
       * Two slots: 0 for the concatenation call site, 1 for the bootstrap handle.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet stores only while the slot is still empty, and the slot is read back
         // afterwards, so if two threads race, both get whichever result was stored first.
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            // arguments[2] is the expected MethodType, which for translationKey is concatType; a
            // bootstrap that returns something other than a CallSite, or a site of another type,
            // fails here. Errors pass through, and other throwables become a BootstrapMethodError.
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Requires at least two bootstrap parameters with a Lookup first; the result then goes
            // through identity on the class at arguments[2], which casts it to that type.
            if (bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         // A LinkageError cause is returned as is; otherwise the exception kind picks
         // IllegalAccessError, NoSuchMethodError or NoSuchFieldError, falling back to
         // IncompatibleClassChangeError. Example: a NoSuchMethodException with no cause becomes a
         // NoSuchMethodError whose cause is that exception.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError) thrown.getCause();
         }
         LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
         if (thrown instanceof IllegalAccessException) {
            error = new IllegalAccessError(thrown.getMessage());
         }
         if (thrown instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(thrown.getMessage());
         }
         if (thrown instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(thrown.getMessage());
         }
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // Uses the same erased-cast rethrow as sneakyThrow, so the throwable reaches the caller
         // unwrapped.
         throw (T) thrown;
      }
   }
}
