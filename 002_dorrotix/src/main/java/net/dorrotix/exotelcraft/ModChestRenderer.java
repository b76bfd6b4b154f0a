/*
 * Picks the chest texture for each chest render state and keeps, for each of five chest variants,
 * a ready-made texture per chest half. A static initializer first fills the string table through
 * decryptString, then builds the variant-to-texture map through chestMaterial. Each texture path
 * in that map comes from one of three lazily linked call sites: a MethodHandle for a bootstrap
 * method is found, invoked to make a CallSite, and both are cached in the six shared Linkage
 * cells. Failures are cached as LinkageError, so every later call on the same cell rethrows the
 * same error.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ModChestRenderer<T extends CustomChestBlockEntity2> extends AbstractChestRenderer<T> {
   /**
    * Immutable after the static block; built from exactly five variants, so any other variant,
    * including CHRISTMAS, has no entry and getMaterial falls back to the parent renderer.
    */
   public static final Map<ModChestRenderState.ChestVariant, EnumMap<ChestType, Material>> chestMaterials;
   /**
    * The field initializer runs before the static block below because it comes first in the text,
    * so the array exists when initDecodedStrings fills it.
    */
   private static String[] decodedStrings = new String[(int)((long)-1327567564 ^ -1327567555)];

   static {
      // Must run before any builder.put below, because chestMaterial and the bootstrap methods
      // read slots of decodedStrings and would otherwise see null.
      initDecodedStrings();
      ImmutableMap.Builder<ModChestRenderState.ChestVariant, EnumMap<ChestType, Material>> builder = ImmutableMap.builder();
      // Each slot index here is a constant bit expression; the slot read must have been set by
      // initDecodedStrings or chestMaterial gets a null path.
      builder.put(ModChestRenderState.ChestVariant.WARPED, chestMaterial(decodedStrings[(int)((long)1722487344 ^ 1722487348)]));
      builder.put(ModChestRenderState.ChestVariant.ORANGE, chestMaterial(decodedStrings[(int)-1581014256L & ~-1581014254 | 0xa1c3a312 & ~(int)-1581014256L]));
      builder.put(ModChestRenderState.ChestVariant.PURPLE, chestMaterial(decodedStrings[((int)604318515L | 0x24052b35) & (~604318517 | ~(int)604318515L)]));
      builder.put(ModChestRenderState.ChestVariant.CYAN, chestMaterial(decodedStrings[((int)-1035686244L | 0xc244ae9f) - ((int)-1035686244L & 0xc244ae9f)]));
      builder.put(ModChestRenderState.ChestVariant.RED, chestMaterial(decodedStrings[(int)((long)1450163961 ^ 1450163964)]));
      chestMaterials = builder.build();
   }

   /**
    * Order of checks matters: CHRISTMAS wins over the toggle, and the toggle wins over the custom
    * map, so a toggled chest shows the regular texture even for a mapped variant.
    */
   @Override
   protected Material getMaterial(ModChestRenderState blockEntity, ModChestRenderState.ChestVariant chestMaterialType, ChestType position) {
      if (chestMaterialType.equals(ModChestRenderState.ChestVariant.CHRISTMAS)) {
         return ChestMaterials.resolve(blockEntity, ChestRenderState.ChestMaterialType.CHRISTMAS, position);
      } else if (((Toggleable3)blockEntity).isToggled()) {
         return ChestMaterials.resolve(blockEntity, ChestRenderState.ChestMaterialType.REGULAR, position);
      } else {
         EnumMap<ChestType, Material> map = chestMaterials.get(chestMaterialType);
         if (map == null) {
            // No map for this variant, so the parent renderer decides the texture.
            return super.getMaterial(blockEntity, chestMaterialType, position);
         } else {
            Material result = map.get(position);
            // chestMaterial fills SINGLE, LEFT and RIGHT; any other position yields null and also
            // falls back to the parent.
            return result != null ? result : super.getMaterial(blockEntity, chestMaterialType, position);
         }
      }
   }

   // Decodes an obfuscated string constant by XOR-ing each character with a rolling key.
   private static String decryptString(char[] data, long tweak, int seed) {
      // (a | b) - (a & b) and (a | b) & (~a | ~b) both equal a ^ b, so key starts as seed XOR a
      // fixed mask.
      int seedMask = (int)((long)-1296896626 ^ 1319919089);
      int key = seedMask & ~seed | seed & ~seedMask;
      int startSeed = (int)-1528348470L;

      // The loop walks the array from the start index computed here, rewriting data in place, so
      // the caller's char array is consumed.
      for (int i = (startSeed | 0xa4e740ca) - (startSeed & 0xa4e740ca); i < data.length; i++) {
         int tweakBits = (int)tweak;
         int keyedTweak = (key | tweakBits) - (key & tweakBits);
         int indexMaskSeed = (int)1866686888L;
         int indexMask = (indexMaskSeed | 0x90bc9e57) & (~-1866686889 | ~indexMaskSeed);
         int maskedIndex = (i | indexMask) & (~indexMask | ~i);
         int mixed = (keyedTweak | maskedIndex) & (~maskedIndex | ~keyedTweak);
         int offset = seed - i * data.length;
         // The next key mixes the current key, tweak, the masked index, the seed and data.length,
         // so each character gets a different key and the result depends on the array length.
         key = i + (~(((mixed | offset) & (~offset | ~mixed)) - 1) * seed & ~i);
         char c = data[i];
         // Equivalent to c ^ key truncated to a char; XOR with the same key sequence reverses
         // itself.
         data[i] = (char)((c | key) - (c & key));
         int shiftSeed = (int)573343793L;
         int tweakShift = ((shiftSeed | 0x222c88ce) & (~573343950 | ~shiftSeed) | ~i) - ~i;
         int rotatedHigh = seed >>> ~(tweakShift - 1);
         // Rotates seed by tweakShift bits, combining the bits shifted out the top with the
         // left-shifted value.
         seed = rotatedHigh + (seed << tweakShift & ~rotatedHigh);
         // tweak also changes every step, so the key for position i depends on all earlier steps.
         tweak ^= (long)tweakShift;
      }

      return new String(data);
   }

   /**
    * Bootstrap method for a string concatenation call site: it supplies two constant strings from
    * decodedStrings as the recipe constants and lets StringConcatFactory build the target.
    */
   private static CallSite bootstrapConcatOne(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         // The array length and slot indices are constant bit expressions; the length must match
         // the number of constant markers in recipe or makeConcatWithConstants throws.
         Object[] recipeArgs = new Object[((int)1697508258L | 0x652deba0) & (~1697508256 | ~(int)1697508258L)];
         recipeArgs[(int)((long)-451850069 ^ -451850069)] = decodedStrings[(int)((long)-740143185 ^ -740143186)];
         recipeArgs[((int)-488713151L | 0xe2ded440) - ((int)-488713151L & 0xe2ded440)] = decodedStrings[(int)((long)1044955575 ^ 1044955575)];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, recipeArgs);
      } catch (Throwable undeclared) {
         // Checked exceptions from the factory are rethrown unchanged through pass, without
         // wrapping.
         throw pass(undeclared);
      }
   }

   /**
    * Fills each slot once with the output of decryptString; each call gets its own tweak and seed,
    * each a constant XOR or bit expression.
    */
   private static void initDecodedStrings() {
      decodedStrings[(int)((long)-385579099 ^ -385579099)] = decryptString(
         "".toCharArray(), 0xe1bf7d4c7a6536a0L ^ 0xe1bf7d4c7a657e77L, (int)((long)1437126136 ^ 1374136073)
      );
      decodedStrings[((int)-60655728L | 0xfc627791) - ((int)-60655728L & 0xfc627791)] = decryptString(
         "".toCharArray(), 0x11367d521147ce7bL ^ 0x11367d5211471679L, (int)((long)-1331503928 ^ 7749519)
      );
      decodedStrings[(int)((long)1251929640 ^ 1251929642)] = decryptString(
         "".toCharArray(), 0x9f9ad42eaebb591eL ^ 0x9f9ad42eaebbfc65L, ((int)-1939365656L | 0xf62b6d7e) & (~-164926082 | ~(int)-1939365656L)
      );
      decodedStrings[((int)-242669436L | 0xf1892887) - ((int)-242669436L & 0xf1892887)] = decryptString(
         "".toCharArray(), 0x5a37ab27fe923082L ^ 0x5a37ab27fe932f2eL, (int)-812219184L & ~-1120281170 | 0xbd39ddae & ~(int)-812219184L
      );
      decodedStrings[(int)((long)-1341752124 ^ -1341752128)] = decryptString(
         "".toCharArray(), 0x5e90433a756154d3L ^ 0x5e90433a75605c70L, ((int)775620106L | 0x4842f103) - ((int)775620106L & 0x4842f103)
      );
      decodedStrings[(int)((long)131709013 ^ 131709008)] = decryptString(
         "".toCharArray(), 0x9a3e772b35fbc17cL ^ 0x9a3e772b35fb8587L, ((int)675392358L | 0xc73540e0) & (~-952811296 | ~(int)675392358L)
      );
      decodedStrings[(int)((long)1017119161 ^ 1017119167)] = decryptString(
         "".toCharArray(), 0xfe874ec4ec859ea4L ^ 0xfe874ec4ec85c048L, ((int)-695020947L | 0xb8a44d2f) - ((int)-695020947L & 0xb8a44d2f)
      );
      decodedStrings[((int)583197980L | 0x22c2e51b) & (~583197979 | ~(int)583197980L)] = decryptString(
         "".toCharArray(), 0x3804ee45ff7fa3a8L ^ 0x3804ee45ff7ff965L, ((int)1585735718L | 0xb1849b51) - ((int)1585735718L & 0xb1849b51)
      );
      decodedStrings[((int)781266473L | 0x2e912e21) - ((int)781266473L & 0x2e912e21)] = decryptString(
         "".toCharArray(), 0x73bc1c6b297d7b36L ^ 0x73bc1c6b297d721dL, (int)((long)2067776920 ^ 1904555170)
      );
   }

   /**
    * Same shape as bootstrapConcatOne but with a different pair of constant strings, serving the
    * call site in singleStringSiteOne.
    */
   private static CallSite bootstrapConcatTwo(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] recipeArgs = new Object[((int)-669733166L | 0xd814aed0) & (~-669733168 | ~(int)-669733166L)];
         recipeArgs[(int)((long)-555016958 ^ -555016958)] = decodedStrings[(int)((long)-386446050 ^ -386446049)];
         recipeArgs[(int)((long)-1646364392 ^ -1646364391)] = decodedStrings[((int)-1096181590L | 0xbea998ad) - ((int)-1096181590L & 0xbea998ad)];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, recipeArgs);
      } catch (Throwable undeclared) {
         throw pass(undeclared);
      }
   }

   /**
    * Third bootstrap variant with its own constant pair, serving singleStringSiteTwo.
    */
   private static CallSite bootstrapConcatThree(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] recipeArgs = new Object[(int)2020013361L & ~2020013363 | 0x7866f533 & ~(int)2020013361L];
         recipeArgs[(int)((long)2029082859 ^ 2029082859)] = decodedStrings[(int)((long)457433438 ^ 457433439)];
         recipeArgs[(int)-1636066949L & ~-1636066950 | 0x9e7b997a & ~(int)-1636066949L] = decodedStrings[(int)((long)-1456951204 ^ -1456951212)];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, recipeArgs);
      } catch (Throwable undeclared) {
         throw pass(undeclared);
      }
   }

   public ModChestRenderer(BlockEntityRendererProvider.Context context) {
      super(context);
   }

   /**
    * Builds the three chest-half textures for one variant from a single path, each on the chest
    * sheet under the default namespace.
    */
   private static EnumMap<ChestType, Material> chestMaterial(String path) {
      EnumMap<ChestType, Material> result = new EnumMap<>(ChestType.class);
      // The SINGLE path comes from the two-argument site, fed path twice; LEFT and RIGHT each use
      // their own one-argument site.
      result.put(ChestType.SINGLE, new Material(Sheets.CHEST_SHEET, Identifier.withDefaultNamespace(concatSiteOne(path, path))));
      result.put(ChestType.LEFT, new Material(Sheets.CHEST_SHEET, Identifier.withDefaultNamespace(singleStringSiteOne(path))));
      result.put(ChestType.RIGHT, new Material(Sheets.CHEST_SHEET, Identifier.withDefaultNamespace(singleStringSiteTwo(path))));
      return result;
   }

   /**
    * Generic rethrow: because of erasure the cast to T is not checked, so any Throwable, checked
    * or not, leaves the method without a throws clause; the RuntimeException return type only lets
    * callers write throw pass(x).
    */
   private static <T extends Throwable> RuntimeException pass(Throwable value) throws T {
      throw (T)value;
   }

   /**
    * Cell 0 caches this call site and cell 1 its bootstrap handle; the first call links both, and
    * later calls reuse them.
    */
   private static String concatSiteOne(String string0, String string1) {
      Linkage linkage = Linkage.cells.get(0);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               0,
               Linkage.site(bootstrapHandleOne(), MethodHandles.lookup(), "", concatSiteType(), ""),
               null
            );
         } catch (LinkageError error) {
            // BootstrapMethodError is a LinkageError, so a failing bootstrap is cached here and
            // rethrown by every later call.
            linkage = Linkage.keep(0, null, error);
         }
      }

      try {
         CallSite callSite = (CallSite)linkage.get();
         // invokeExact needs the exact type (String, String) to String, which is the type
         // concatSiteType gives the site and Linkage.site checks.
         return (String)callSite.getTarget().invokeExact(string0, string1);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Finds a static method of this class with the four-argument bootstrap signature and caches the
    * handle or the failure in cell 1.
    */
   private static MethodHandle bootstrapHandleOne() {
      Linkage linkage = Linkage.cells.get(1);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               1, MethodHandles.lookup().findStatic(ModChestRenderer.class, "", bootstrapType()), null
            );
         } catch (ReflectiveOperationException error) {
            // A failed lookup is turned into a LinkageError so it can be stored in a Linkage cell
            // like other link failures.
            linkage = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linkage = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle)linkage.get();
   }

   /**
    * Matches the signature of the bootstrapConcat methods: lookup, name, type and recipe,
    * returning a CallSite.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = new Class[]{
         MethodHandles.Lookup.class, String.class, MethodType.class, String.class
      };
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType concatSiteType() {
      Class<?>[] parameters = new Class[]{String.class, String.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * One-argument site using cells 2 and 3; path is passed as the only dynamic argument.
    */
   private static String singleStringSiteOne(String string0) {
      Linkage linkage = Linkage.cells.get(2);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               2,
               Linkage.site(bootstrapHandleTwo(), MethodHandles.lookup(), "", singleStringType(), ""),
               null
            );
         } catch (LinkageError error) {
            linkage = Linkage.keep(2, null, error);
         }
      }

      try {
         CallSite callSite = (CallSite)linkage.get();
         return (String)callSite.getTarget().invokeExact(string0);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Same lookup as bootstrapHandleOne but cached separately in cell 3.
    */
   private static MethodHandle bootstrapHandleTwo() {
      Linkage linkage = Linkage.cells.get(3);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               3, MethodHandles.lookup().findStatic(ModChestRenderer.class, "", bootstrapType()), null
            );
         } catch (ReflectiveOperationException error) {
            linkage = Linkage.keep(3, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linkage = Linkage.keep(3, null, error);
         }
      }

      return (MethodHandle)linkage.get();
   }

   private static MethodType singleStringType() {
      Class<?>[] parameters = new Class[]{String.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Second one-argument site, using cells 4 and 5, giving the RIGHT texture path.
    */
   private static String singleStringSiteTwo(String string0) {
      Linkage linkage = Linkage.cells.get(4);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               4,
               Linkage.site(bootstrapHandleThree(), MethodHandles.lookup(), "", singleStringType(), ""),
               null
            );
         } catch (LinkageError error) {
            linkage = Linkage.keep(4, null, error);
         }
      }

      try {
         CallSite callSite = (CallSite)linkage.get();
         return (String)callSite.getTarget().invokeExact(string0);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Handle for the third site, cached in cell 5.
    */
   private static MethodHandle bootstrapHandleThree() {
      Linkage linkage = Linkage.cells.get(5);
      if (linkage == null) {
         try {
            linkage = Linkage.keep(
               5, MethodHandles.lookup().findStatic(ModChestRenderer.class, "", bootstrapType()), null
            );
         } catch (ReflectiveOperationException error) {
            linkage = Linkage.keep(5, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linkage = Linkage.keep(5, null, error);
         }
      }

      return (MethodHandle)linkage.get();
   }

   /**
    * Holds either a linked value or the error from linking it; exactly one of the two is meant to
    * be set per cell.
    */
   private static final class Linkage {
      final Object value;
      final LinkageError error;
      /**
       * Six cells, one for each site or handle index 0 to 5 used above.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);

      Linkage(Object object, LinkageError linkageError) {
         this.value = object;
         this.error = linkageError;
      }

      static Linkage keep(int i, Object object, LinkageError linkageError) {
         // compareAndSet only stores into an empty cell, so when threads race the first result
         // wins and every caller gets that same stored Linkage back.
         cells.compareAndSet(i, null, new Linkage(object, linkageError));
         return cells.get(i);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Runs the bootstrap with the arguments lookup, name, type and recipe, so objects[2] is the
       * expected MethodType of the site.
       */
      static Object site(MethodHandle methodHandle, Object... objects) {
         Object result;
         try {
            Object callSite = methodHandle.invokeWithArguments(objects);
            if (!(callSite instanceof CallSite)) {
               throw new ClassCastException();
            }

            // Rejects a CallSite whose target type differs from the requested type, so the later
            // invokeExact cannot fail on type.
            if (!((CallSite)callSite).getTarget().type().equals(objects[2])) {
               throw new WrongMethodTypeException();
            }

            result = callSite;
         } catch (Error error) {
            // Errors pass through as they are; any other Throwable is wrapped as
            // BootstrapMethodError, so callers catching LinkageError see all failures.
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }

         return result;
      }

      /**
       * Checks that the handle takes at least two parameters, the first a Lookup, then invokes it
       * and converts the result to the class given as objects[2] through an identity handle.
       */
      static Object constant(MethodHandle methodHandle, Object... objects) {
         Object result;
         try {
            if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }

            Object converted = methodHandle.invokeWithArguments(objects);
            result = MethodHandles.identity((Class<?>)objects[2]).invoke(converted);
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }

         return result;
      }

      /**
       * If the reflective exception already wraps a LinkageError that error is returned; otherwise
       * the closest matching linkage error is built, with IncompatibleClassChangeError as the
       * default.
       */
      static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
         if (reflectiveOperationException.getCause() instanceof LinkageError) {
            return (LinkageError)reflectiveOperationException.getCause();
         } else {
            LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
               linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }

            if (reflectiveOperationException instanceof NoSuchMethodException) {
               linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }

            if (reflectiveOperationException instanceof NoSuchFieldException) {
               linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }

            // The cause is the original exception's cause when it has one, else the exception
            // itself, so the trace is not lost.
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
         }
      }

      /**
       * Same unchecked rethrow as the outer pass, used for errors from linkage or from invoking a
       * call site target.
       */
      static <T extends Throwable> RuntimeException pass(Throwable throwable0) throws T {
         throw (T)throwable0;
      }
   }
}
