/*
 * Saves option values as key:value lines on a PrintWriter, acting as the writing side of
 * ModOptions.FieldAccess. Each visit prints the key, a colon and the value's text, then returns
 * the value unchanged, so the assignments in ModOptions.writeOptions leave fields as they were.
 * Option entries are encoded through their codec into JSON and printed with the shared Gson. The
 * log message for an encoding failure is built by a lazily linked concatenation call site cached
 * in Linkage.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonElement;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.io.PrintWriter;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;

class ModOptionsWriter implements ModOptions.FieldAccess {
   /**
    * ModOptions.save opens and closes this writer around the whole walk; this class only prints to
    * it.
    */
   final PrintWriter writer;
   /**
    * Filled by the static block before any method runs; bootstrapConcat reads both slots.
    */
   private static String[] stringTable = new String[2];

   static {
      initStringTable();
   }

   /**
    * The colon matches the splitter in ModOptions.load, which cuts only at the first colon, so a
    * value may itself contain colons.
    */
   public void writeKey(String key) {
      this.writer.print(key);
      this.writer.print(':');
   }

   @Override
   public int visitInt(String key, int value) {
      this.writeKey(key);
      // println(int) prints decimal text, so key and 42 give the line key:42.
      this.writer.println(value);
      return value;
   }

   private static void initStringTable() {
      stringTable[0] = decryptString("".toCharArray(), 0x2660L, 1677633007 ^ 0x230f51d0);
      // bootstrapConcat later supplies slot 1 and then slot 0 as its two constants.
      stringTable[1] = decryptString("".toCharArray(), 0x45BEL, 1495850937 ^ 0x34ccb23c);
   }

   // Decodes one obfuscated string table entry in place.
   private static String decryptString(char[] chars, long seed, int key) {
      // Same per-position mask scheme as ModOptions.decryptString, with a different fixed
      // constant.
      int mask = (-1387929659 ^ 861723779) ^ key;

      for (int pos = 0; pos < chars.length; pos++) {
         int mixed = mask ^ (int) seed ^ ~pos;
         mask = pos + (-(mixed ^ (key - pos * chars.length)) * key & ~pos);
         chars[pos] = (char) (chars[pos] ^ mask);
         int shift = pos & 0xFF;
         key = Integer.rotateLeft(key, shift);
         seed ^= (long) shift;
      }

      return new String(chars);
   }

   @Override
   public String visitString(String key, String value) {
      this.writeKey(key);
      this.writer.println(value);
      return value;
   }

   @Override
   public <T> void visitOption(String key, ConfigEntry<T> option) {
      // Encodes the entry's current value with its own codec into JSON through JsonOps. On failure
      // the option and the error text are logged and no line is written, so that key is absent
      // from the saved file. On success the key is printed, followed by Gson's compact JSON: a
      // boolean encoded as a JSON boolean gives key:false.
      DataResult<JsonElement> result = option.codec().encodeStart((DynamicOps) JsonOps.INSTANCE, option.get());
      result.error().ifPresent((error) -> {
         ModOptions.LOGGER.error(formatEntry(String.valueOf(option), String.valueOf(error)));
      });
      result.result().ifPresent((json) -> {
         this.writeKey(key);
         this.writer.println(ModOptions.GSON.toJson(json));
      });
   }

   @Override
   public float visitFloat(String key, float value) {
      this.writeKey(key);
      this.writer.println(value);
      return value;
   }

   ModOptionsWriter(ModOptions options, PrintWriter writer) {
      this.writer = writer;
   }

   @Override
   public boolean visitBoolean(String key, boolean value) {
      // println(boolean) prints true or false after the key.
      this.writeKey(key);
      this.writer.println(value);
      return value;
   }

   @Override
   public <T> T visitMapped(String key, T value, Function<String, T> parser, Function<T, String> serializer) {
      this.writeKey(key);
      // Only the serializer is applied here, turning the value into the stored text.
      this.writer.println(serializer.apply(value));
      return value;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Links the two-string concatenation into cell 0 on first use, or caches the LinkageError so
    * later calls rethrow it. The caller wraps both arguments in String.valueOf, so a null option
    * or error arrives as the text null.
    */
   private static String formatEntry(String first, String second) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.site(concatBootstrap(), MethodHandles.lookup(), "makeConcatWithConstants", concatType(), ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Finds bootstrapConcat by name with the bootstrap signature and caches it in cell 1,
    * converting a ReflectiveOperationException with Linkage.failure.
    */
   private static MethodHandle concatBootstrap() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ModOptionsWriter.class, "bootstrapConcat", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class});
   }

   private static MethodType concatType() {
      return MethodType.methodType(String.class, new Class<?>[]{String.class, String.class});
   }

   /**
    * Supplies slot 1 and then slot 0 as the constants the recipe inserts around the two string
    * arguments; any failure is rethrown unchanged.
    */
   private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{stringTable[1], stringTable[0]});
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Caches the lazily linked string concatenation call site and its bootstrap handle.
   private static final class Linkage {
      /**
       * Slot 0 holds the call site and slot 1 its bootstrap handle; keep's compareAndSet makes the
       * first linked value win.
       */
      static final AtomicReferenceArray<ModOptionsWriter.Linkage> cells = new AtomicReferenceArray<>(2);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static ModOptionsWriter.Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new ModOptionsWriter.Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Checks that the result is a CallSite whose target type equals arguments[2], and wraps
       * non-Error failures in BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * A LinkageError cause is returned directly; other reflective failures map to the matching
       * Error subtype, with the cause preserved.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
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
         throw (T) thrown;
      }
   }
}
