/*
 * Builds a server data pack for a newly numbered dimension and returns its level-stem key with a
 * handle to wait for the files. createDimension takes a fresh index from the server's saved data
 * and lets every WorldModifier found among the unlockables adjust a DimensionGenBuilder. It then
 * queues JSON writes for pack metadata, an optional changed dimension type, each modified biome
 * and a level-stem file. Each write runs on a background executor, so the files exist only once
 * the returned synchronize runnable has joined them. Strings in log messages, paths and codec
 * field names come from tables filled during static initialization, and a few name-building
 * helpers link their call sites lazily through cached cells in Linkage.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonWriter;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.SharedConstants;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.util.FileUtil;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.Util;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.CheckReturnValue;
import org.slf4j.Logger;

public class DimensionGenerator {
   /**
    * Shared table of decoded strings used for log messages, path segments and the translation key;
    * its initializer runs before the static block, so the array exists when initStrings fills it.
    */
   private static String[] strings = new String[13];
   public static final String EMPTY_DIM = "";
   private static final Logger LOGGER;

   static {
      // initStrings must run before anything reads strings, including the executor name that
      // writeJsonFile reads from slot 11.
      initStrings();
      LOGGER = LogUtils.getLogger();
   }

   /**
    * Encodes value with codec and writes it as indented JSON at path, returning a future that
    * completes once the write finishes or fails. Encoding errors and IOExceptions are logged
    * rather than passed on, so the future still completes normally and the file is simply missing.
    */
   @CheckReturnValue
   private static <T> CompletableFuture<?> writeJsonFile(T value, Codec<T> codec, RegistryOps<JsonElement> ops, Path path) {
      return CompletableFuture.runAsync(
         () -> {
            try {
               // The JSON is built fully in memory before any file or directory is touched, so a
               // failure while writing it leaves no partial file on disk.
               ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
               DataResult<JsonElement> dataresult = codec.encodeStart(ops, value);
               // On an encoding error the method logs the path and error and returns before
               // creating directories, so nothing is written.
               if (dataresult.isError()) {
                  LOGGER.error(strings[1], path, dataresult.error());
                  return;
               }

               // Closing the writer at the end of this block flushes it into the buffer;
               // toByteArray below must come after that or the output could be cut short.
               try (JsonWriter jsonwriter = new JsonWriter(new OutputStreamWriter(bytearrayoutputstream, StandardCharsets.UTF_8))) {
                  // Null members are left out of the output rather than written as JSON null.
                  jsonwriter.setSerializeNulls(false);
                  jsonwriter.setIndent(strings[2]);
                  // Keys are written in the order given by DataProvider.KEY_COMPARATOR, so the
                  // same value always produces the same file text.
                  GsonHelper.writeValue(jsonwriter, (JsonElement)dataresult.getOrThrow(), DataProvider.KEY_COMPARATOR);
               }

               // The parent folders are created first because each file sits several levels deep
               // inside the new pack.
               FileUtil.createDirectoriesSafe(path.getParent());
               Files.write(path, bytearrayoutputstream.toByteArray());
            } catch (IOException ioexception) {
               LOGGER.error(strings[0], path, ioexception);
            }
         },
         Util.backgroundExecutor().forName(strings[11])
      );
   }

   // Decodes an entry of the string table.
   private static String decodeString(char[] chars, long key, int seed) {
      int state = 0x2D666591 ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = state ^ (int)key ^ ~i;
         int offset = seed - i * chars.length;
         state = i + (-(mixed ^ offset) * seed & ~i);
         // Each character is XORed with a state that depends on the previous state, the key, the
         // seed and the position, so every entry can only be decoded from its start; the chars
         // array is changed in place and becomes the result.
         chars[i] = (char)(chars[i] ^ state);
         int shift = i & 0xFF;
         // The seed is rotated by the position and the key is XORed with it, so later characters
         // use a different mix.
         seed = Integer.rotateLeft(seed, shift);
         key ^= shift;
      }

      return new String(chars);
   }

   /**
    * Bootstrap for a string concatenation call site whose recipe takes one constant, strings[3];
    * any failure from StringConcatFactory is rethrown unchanged.
    */
   private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[1];
         constants[0] = strings[3];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * Fills all 13 entries of the string table, one decodeString call per slot, each with its own
    * key and seed.
    */
   private static void initStrings() {
      strings[0] = decodeString("".toCharArray(), 0xcd4bf8bc173f808aL ^ 0xcd4bf8bc173fdfdcL, -1300932872 ^ 0x7a54fcce);
      strings[1] = decodeString("".toCharArray(), 0x360b27a1912bb4d4L ^ 0x360b27a1912bc783L, 321672948 ^ 0x2163e6bb);
      strings[2] = decodeString("".toCharArray(), 0xa01640c78e8ece28L ^ 0xa01640c78e8f8192L, 295529039 ^ 0x29e5997d);
      strings[3] = decodeString("".toCharArray(), 0x23217c9b84e3d923L ^ 0x23217c9b84e3e0f0L, 1658631719 ^ 0x6d8a7b84);
      strings[4] = decodeString("".toCharArray(), 0xf01724d2283c0943L ^ 0xf01724d2283c02eaL, -1698923637 ^ 0x4d6f345e);
      strings[5] = decodeString("".toCharArray(), 0x4b9b28fb31178c45L ^ 0x4b9b28fb3116c910L, 1039559437 ^ 0x2493f495);
      strings[6] = decodeString("".toCharArray(), 0x72e5f08d21d9cac3L ^ 0x72e5f08d21d9bc6aL, 821708593 ^ -1164938388);
      strings[7] = decodeString("".toCharArray(), 0x750bd23930be416aL ^ 0x750bd23930bf15bcL, -4851349 ^ -1545355152);
      strings[8] = decodeString("".toCharArray(), 0xfce63b9e208dc301L ^ 0xfce63b9e208d435aL, -868288672 ^ 0x6810ff80);
      strings[9] = decodeString("".toCharArray(), 0x28ff6e8f5a343b9fL ^ 0x28ff6e8f5a351d3bL, 1616789682 ^ -1090082867);
      strings[10] = decodeString("".toCharArray(), 0xd6c328c45f14ec62L ^ 0xd6c328c45f14e6f1L, 1170577631 ^ 0xbb66338d);
      strings[11] = decodeString("".toCharArray(), 0xbd76a12a833de8a5L ^ 0xbd76a12a833d000dL, 797944765 ^ 186569561);
      strings[12] = decodeString("".toCharArray(), 0x74d0876bb3a35653L ^ 0x74d0876bb3a3ca99L, 1285236267 ^ 0x90b20845);
   }

   /**
    * Same as concatBootstrap, except the single recipe constant is strings[12].
    */
   private static CallSite concatBootstrapLastEntry(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[1];
         constants[0] = strings[12];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * Identical in effect to concatBootstrap: one recipe constant taken from strings[3].
    */
   private static CallSite concatBootstrapShared(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[1];
         constants[0] = strings[3];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   private static CallSite concatBootstrapCopy(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[1];
         constants[0] = strings[3];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * Creates the data pack files for the next dimension and returns its level-stem key. chestLoot
    * is stored in the stem file only; unlockables both drive the world modifiers and are stored in
    * the stem.
    */
   public static GeneratedDimension createDimension(
      MinecraftServer server, List<Unlockable> unlockables, Optional<PotionRecipe> chestLoot
   ) {
      // The server must implement ServerThreadHost or this cast throws ClassCastException.
      DimensionData exotelcraftsavedata = ((ServerThreadHost)server).getResources();
      // The counter held in saved data gives each call its own index, for example 5, which then
      // sets both the dimension name and the pack description.
      int i = exotelcraftsavedata.incrementTicks();
      // The name built from the index is placed in the default namespace.
      Identifier identifier = Identifier.withDefaultNamespace(nameFromIndex(i));
      // The pack folder sits in the world's datapack directory, named after the identifier path.
      Path path = server.getWorldPath(LevelResource.DATAPACK_DIR).resolve(identifier.getPath());
      // The pack description is a translatable text with the index as its only argument.
      Component component = Component.translatable(strings[9], new Object[]{i});
      // The registry-aware JSON ops let codecs that refer to registry entries encode them as
      // references.
      RegistryOps<JsonElement> registryops = server.registryAccess().createSerializationContext(JsonOps.INSTANCE);
      List<CompletableFuture<?>> list = new ArrayList<>();
      // The pack metadata states the server data pack version range of the running game.
      DimensionGenerator.DimensionPackMetadata dimensionpackmetadata = new DimensionGenerator.DimensionPackMetadata(
         new PackMetadataSection(component, SharedConstants.getCurrentVersion().packVersion(PackType.SERVER_DATA).minorRange()), new EmptyMetadataSection()
      );
      list.add(
         writeJsonFile(
            dimensionpackmetadata,
            DimensionPackMetadata.CODEC,
            registryops,
            path.resolve(strings[7])
         )
      );
      // Root for registry files: a fixed segment from the table, then the identifier's namespace.
      Path path1 = path.resolve(strings[10]).resolve(identifier.getNamespace());
      // The base dimension type must be registered; getOrThrow throws otherwise.
      Holder<DimensionType> holder = server.registryAccess().getOrThrow(ModDimensions.dimensionTypeThird);
      DimensionGenBuilder dimensiongenerator$dimensiongenbuilder = new DimensionGenBuilder(server.registryAccess());
      // Every WorldModifier part of the unlockables edits the shared builder before any output is
      // made, so processors and biome changes reflect all of them.
      ExotelBiomeModifiers.collectParts(
            unlockables, WorldModifier.class
         )
         .forEach(modifier -> modifier.modifyWorld(dimensiongenerator$dimensiongenbuilder));
      // An empty result means the processors left the base type unchanged, so the existing type
      // key is reused and no dimension type file is written.
      Optional<DimensionType> optional = dimensiongenerator$dimensiongenbuilder.applyProcessors(holder.value());
      ResourceKey<DimensionType> resourcekey;
      if (optional.isEmpty()) {
         resourcekey = holder.unwrapKey().get();
      } else {
         DimensionType dimensiontype = optional.get();
         // Otherwise the changed type is written under a path named from the identifier, and the
         // stem will refer to it by a new key with that same identifier.
         Path path2 = path1.resolve(strings[6]).resolve(typePathOf(identifier.getPath()));
         list.add(writeJsonFile(dimensiontype, DimensionType.DIRECT_CODEC, registryops, path2));
         resourcekey = ResourceKey.create(Registries.DIMENSION_TYPE, identifier);
      }

      // The biome files are named from the id of the biome that was changed, not from the
      // dimension name.
      for (DimensionGenBuilder.ModifiedBiome dimensiongenerator$dimensiongenbuilder$modifiedbiome : dimensiongenerator$dimensiongenbuilder.buildModifiedBiomes(
         server.registryAccess().lookupOrThrow(Registries.BIOME), identifier.getPath()
      )) {
         list.add(
            writeJsonFile(
               dimensiongenerator$dimensiongenbuilder$modifiedbiome.biome(),
               Biome.DIRECT_CODEC,
               registryops,
               path1.resolve(strings[4])
                  .resolve(strings[8])
                  .resolve(biomePathOf(dimensiongenerator$dimensiongenbuilder$modifiedbiome.modified().identifier().getPath()))
            )
         );
      }

      // The stem file is written last and names the chosen type key, so it must follow the type
      // decision above.
      Path path3 = path1.resolve(strings[5]).resolve(stemPathOf(identifier.getPath()));
      list.add(
         writeJsonFile(
            new DimensionGenerator.FakeLevelStem(
               resourcekey, Optional.empty(), unlockables, chestLoot, dimensiongenerator$dimensiongenbuilder.getSurfaceMode()
            ),
            DimensionGenerator.FakeLevelStem.CODEC,
            registryops,
            path3
         )
      );
      // Calling synchronize blocks until every queued write has finished; writes that failed
      // inside writeJsonFile were logged and do not throw here.
      return new DimensionGenerator.GeneratedDimension(
         ResourceKey.create(Registries.LEVEL_STEM, identifier),
         () -> CompletableFuture.allOf(list.toArray(new CompletableFuture[0])).join()
      );
   }

   /**
    * Throws thrown without wrapping it; the declared RuntimeException return type lets callers
    * write throw rethrow(t) so the compiler sees the branch end.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // The string concatenations below are linked lazily through the bootstrap methods above.
   private static String nameFromIndex(int index) {
      // Cell 0 caches the linked call site; the first call links it, and a LinkageError is cached
      // too, so later calls rethrow the same error.
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.site(nameFromIndexBootstrap(), MethodHandles.lookup(), "", intToStringType(), ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         // invokeExact needs the exact (int)String type, which is why the int argument and the
         // String cast must stay as they are.
         return (String)((CallSite)linked.get()).getTarget().invokeExact(index);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Looks up the static bootstrap method for nameFromIndex and keeps its handle in cell 1, or
    * keeps the failure.
    */
   private static MethodHandle nameFromIndexBootstrap() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(DimensionGenerator.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            // A reflective failure is turned into the matching LinkageError before caching, so get
            // throws an Error type.
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The standard bootstrap shape: lookup, name, method type and recipe string in, CallSite out.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * Call-site type for nameFromIndex: one int in, a String out.
    */
   private static MethodType intToStringType() {
      Class<?>[] parameters = {int.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Builds the file name for the dimension type from the identifier path, using cells 2 and 3 in
    * the same way nameFromIndex uses 0 and 1.
    */
   private static String typePathOf(String name) {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.site(typePathOfBootstrap(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(name);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Resolves and caches in cell 3 the bootstrap handle used by typePathOf.
    */
   private static MethodHandle typePathOfBootstrap() {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, MethodHandles.lookup().findStatic(DimensionGenerator.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(3, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Call-site type for the three path helpers: one String in, a String out.
    */
   private static MethodType stringToStringType() {
      Class<?>[] parameters = {String.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Builds a biome file name from a biome id path, using cells 4 and 5.
    */
   private static String biomePathOf(String name) {
      Linkage linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.site(biomePathOfBootstrap(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(name);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Resolves and caches in cell 5 the bootstrap handle used by biomePathOf.
    */
   private static MethodHandle biomePathOfBootstrap() {
      Linkage linked = Linkage.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage.keep(5, MethodHandles.lookup().findStatic(DimensionGenerator.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(5, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Builds the level-stem file name from the identifier path, using cells 6 and 7.
    */
   private static String stemPathOf(String name) {
      Linkage linked = Linkage.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.site(stemPathOfBootstrap(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(name);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Resolves and caches in cell 7 the bootstrap handle used by stemPathOf.
    */
   private static MethodHandle stemPathOfBootstrap() {
      Linkage linked = Linkage.cells.get(7);
      if (linked == null) {
         try {
            linked = Linkage.keep(7, MethodHandles.lookup().findStatic(DimensionGenerator.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(7, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(7, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Content of the pack metadata file: a standard pack section plus an empty extra section, each
    * under its own key.
    */
   static record DimensionPackMetadata(PackMetadataSection pack, EmptyMetadataSection generated) {
      public static final Codec<DimensionGenerator.DimensionPackMetadata> CODEC;
      private static String[] keys = new String[2];

      static {
         // The keys must be decoded before the codec is built, since the codec reads the field
         // names right away.
         initKeys();
         CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                     PackMetadataSection.SERVER_TYPE.codec().fieldOf(keys[0]).forGetter(DimensionGenerator.DimensionPackMetadata::pack),
                     EmptyMetadataSection.CODEC.fieldOf(keys[1]).forGetter(DimensionGenerator.DimensionPackMetadata::generated)
                  )
                  .apply(instance, DimensionGenerator.DimensionPackMetadata::new)
         );
      }

      // Decodes an entry of the key table.
      private static String decodeKey(char[] chars, long key, int seed) {
         // The same character-by-character decoding as decodeString, with a different start
         // constant.
         int state = 0xD54CF1E9 ^ seed;

         for (int i = 0; i < chars.length; i++) {
            int mixed = state ^ (int)key ^ ~i;
            int offset = seed - i * chars.length;
            state = i + (-(mixed ^ offset) * seed & ~i);
            chars[i] = (char)(chars[i] ^ state);
            int shift = i & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
         }

         return new String(chars);
      }

      /**
       * Decodes the two field names used by the pack metadata codec.
       */
      private static void initKeys() {
         keys[0] = decodeKey("".toCharArray(), 0xdd10a3055110116cL ^ 0xdd10a30551105719L, 909814698 ^ -201455064);
         keys[1] = decodeKey("".toCharArray(), 0xe1fc0d4d2d492320L ^ 0xe1fc0d4d2d485960L, -1975258997 ^ 0xd38def4d);
      }
   }

   /**
    * Shape of the written level-stem file; besides the usual type and optional generator it stores
    * the unlockables, the optional potion recipe and the spawn mode.
    */
   static record FakeLevelStem(
      ResourceKey<DimensionType> type, Optional<ChunkGenerator> generator, List<Unlockable> effects, Optional<PotionRecipe> mine, VoidPlayerSpawnType spawn
   ) {
      public static final Codec<DimensionGenerator.FakeLevelStem> CODEC;
      private static String[] fieldNames;

      static {
         // The array must exist and be filled before CODEC is built below, since the codec reads
         // the names directly.
         fieldNames = new String[5];
         initFieldNames();
         // The type, effects and spawn fields are required; generator and mine are optional and
         // omitted when empty.
         CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                     ResourceKey.codec(Registries.DIMENSION_TYPE)
                        .fieldOf(fieldNames[1])
                        .forGetter(stem -> stem.type()),
                     ChunkGenerator.CODEC
                        .optionalFieldOf(fieldNames[2])
                        .forGetter(stem -> stem.generator()),
                     Unlockable.CODEC
                        .listOf()
                        .fieldOf(fieldNames[4])
                        .forGetter(stem -> stem.effects()),
                     PotionRecipe.CODEC
                        .optionalFieldOf(fieldNames[3])
                        .forGetter(stem -> stem.mine()),
                     VoidPlayerSpawnType.CODEC
                        .fieldOf(fieldNames[0])
                        .forGetter(stem -> stem.spawn())
                  )
                  .apply(instance, DimensionGenerator.FakeLevelStem::new)
         );
      }

      // Decodes an entry of the field name table.
      private static String decodeFieldName(char[] chars, long key, int seed) {
         // The same character-by-character decoding as decodeString, with another start constant.
         int state = 0x3C865472 ^ seed;

         for (int i = 0; i < chars.length; i++) {
            int mixed = state ^ (int)key ^ ~i;
            int offset = seed - i * chars.length;
            state = i + (-(mixed ^ offset) * seed & ~i);
            chars[i] = (char)(chars[i] ^ state);
            int shift = i & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
         }

         return new String(chars);
      }

      /**
       * Decodes the five field names used by the FakeLevelStem codec; the slot order does not
       * match the order of the record components.
       */
      private static void initFieldNames() {
         fieldNames[0] = decodeFieldName("".toCharArray(), 0x40b7c46fd7317fd3L ^ 0x40b7c46fd7314ef7L, -2016080576 ^ -1289718999);
         fieldNames[1] = decodeFieldName("".toCharArray(), 0x34620ef76d349dd4L ^ 0x34620ef76d35e5fbL, 233052305 ^ 1936138169);
         fieldNames[2] = decodeFieldName("".toCharArray(), 0x3be93de40db8b03fL ^ 0x3be93de40db8f9a1L, 125963104 ^ 0xe7c57e07);
         fieldNames[3] = decodeFieldName("".toCharArray(), 0x69024979417888e7L ^ 0x690249794179d9acL, -1047753077 ^ 0xe3135db4);
         fieldNames[4] = decodeFieldName("".toCharArray(), 0x6f76982cc7953b78L ^ 0x6f76982cc7942e93L, -1582099814 ^ 0xb2667a4b);
      }
   }

   /**
    * Result of createDimension: the level-stem key of the new dimension, plus a runnable that
    * blocks until its files are written.
    */
   public record GeneratedDimension(ResourceKey<LevelStem> id, Runnable synchronize) {
   }

   /**
    * Holds one lazily linked value or its failure, shared across threads through a fixed set of
    * cells.
    */
   private static final class Linkage {
      /**
       * Eight cells: an even index holds a call site and the next odd index holds the bootstrap
       * handle that made it.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(8);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet lets only the first result stored in a cell win; a thread that loses the
         // race returns the stored value, so all callers see the same link.
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      /**
       * Returns the linked value, or throws the cached LinkageError when linking failed.
       */
      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      /**
       * Calls bootstrap with the arguments and checks that it returned a CallSite whose target
       * type equals arguments[2], the requested method type.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Calls a bootstrap that must take at least two parameters with a Lookup first, then casts
       * the result to the class given in arguments[2].
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Maps a reflective failure to a LinkageError: a LinkageError cause is returned as it is,
       * otherwise the most specific type wins in the order below.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         }
         // IncompatibleClassChangeError is the default; each later check replaces it with a more
         // specific error.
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
         // The cause is the original exception's own cause when it has one, otherwise the
         // exception itself.
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      /**
       * Rethrows thrown unchecked; callers write throw Linkage.pass(t) so the compiler sees that
       * the branch ends.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
