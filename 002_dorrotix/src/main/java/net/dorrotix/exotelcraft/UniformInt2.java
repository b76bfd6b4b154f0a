/*
 * Supplies integers drawn uniformly from an inclusive range and serialises that range as two int
 * fields. CODEC decodes both fields and then rejects any pair whose max is below its min; of
 * performs no such check. Text for toString and for the rejection message comes from
 * string-concatenation call sites that are linked on first use and cached in Linkage.cells, using
 * constants from strings.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.PrimitiveCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.IntProviderType;

public class UniformInt2 extends IntProvider {
  public static final Codec<UniformInt2> CODEC;

  private final int maxValue;

  private final int minValue;

  /**
   * Seven entries, filled before CODEC is built. [0] and [1] name the max and min fields, [2] and
   * [3] feed bootstrapConcatAlt, and [4] to [6] feed bootstrapConcat.
   */
  private static String[] strings;

  static {
    strings = new String[7];
    initStrings();
    // After record decoding, comapFlatMap validates the pair: min 5 with max 3 becomes an error
    // built by invalidRangeMessage(5, 3), while min 3 with max 3 passes. Encoding goes through
    // Function.identity with no check.
    CODEC = RecordCodecBuilder.<UniformInt2>create(instance -> {
          RecordCodecBuilder<UniformInt2, Integer> recordCodecBuilder = Codec.INT.fieldOf(strings[1]).forGetter(provider -> Integer.valueOf(provider.minValue));
          PrimitiveCodec<Integer> primitiveCodec = Codec.INT;
          int i = (int) 2387248455L;
          // (i | C) - (i & C) equals i ^ C. Here i is the int form of 2387248455L, which is
          // 0x8E4A8547, so the index is 0 and the max field is named by strings[0].
          return instance.group(recordCodecBuilder, primitiveCodec
              .fieldOf(strings[(i | 0x8e4a8547) - (i & 0x8e4a8547)]).forGetter(provider -> provider.maxValue)).apply(instance, UniformInt2::new);
        })
        .comapFlatMap(provider -> (provider.maxValue < provider.minValue) ?
            DataResult.error(() -> invalidRangeMessage(provider.minValue, provider.maxValue)) :
            DataResult.success(provider), Function.identity());
  }
  
  public static UniformInt2 of(int min, int max) {
    // There is no range check here, so of(5, 3) builds an instance that CODEC would refuse to
    // decode.
    return new UniformInt2(min, max);
  }
  
  private UniformInt2(int min, int max) {
    this.minValue = min;
    this.maxValue = max;
  }
  
  @Override
  public String toString() {
    return rangeToString(this.minValue, this.maxValue);
  }
  
  public IntProviderType<?> getType() {
    return IntProviderType.UNIFORM;
  }
  
  @Override
  public int getMaxValue() {
    return this.maxValue;
  }
  
  // Decodes an obfuscated string in place, driven by the given seed and key.
  private static String decrypt(char[] chars, long seed, int key) {
    int mask = 0x1DCF1DE1 ^ key;
    for (int i = 0; i < chars.length; i++) {
      int mixed = mask ^ (int) seed ^ ~i;
      int offset = key - i * chars.length;
      mask = i + (-(mixed ^ offset) * key & ~i);
      chars[i] = (char) (chars[i] ^ mask);
      int shift = i & 255;
      int high = key >>> -shift;
      key = high + (key << shift & ~high);
      seed ^= shift;
    }
    return new String(chars);
  }
  
  @Override
  public int getMinValue() {
    return this.minValue;
  }
  
  @Override
  public int sample(RandomSource random) {
    // Both ends are inclusive: min 2 with max 4 yields 2, 3 or 4, and min equal to max always
    // yields that value.
    return Mth.randomBetweenInclusive(random, this.minValue, this.maxValue);
  }
  
  private static void initStrings() {
    strings[0] = decrypt("".toCharArray(), 0x3c1ccd174e2be71eL ^ 0x3c1ccd174e2b3601L, 0xD1273E38);
    strings[1] = decrypt("".toCharArray(), 0x1173fc50058ec646L ^ 0x1173fc50058ef3d7L, 0x18499B05);
    strings[2] = decrypt("".toCharArray(), 0x83fc4fce477a4b56L ^ 0x83fc4fce477a58a8L, 0xE6518532);
    strings[3] = decrypt("".toCharArray(), 0x4a7afc6d30261406L ^ 0x4a7afc6d302618abL, 0x30F29918);
    strings[4] = decrypt("".toCharArray(), 0x2f96fff7f56384e0L ^ 0x2f96fff7f563ed56L, 0x4C09C18F);
    strings[5] = decrypt("".toCharArray(), 0x390141904b35a87cL ^ 0x390141904b351fd2L, 0x47A1ACB1);
    strings[6] = decrypt("".toCharArray(), 0xd0ca5ce7aaed467cL ^ 0xd0ca5ce7aaec3009L, 0x1F3D3792);
  }
  
  /**
   * The cast to the inferred type T lets a checked Throwable escape without a throws clause. The
   * RuntimeException return type lets callers write throw rethrow(...), so the compiler treats the
   * branch as ending.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
    throw (T)ex;
  }
  
  /**
   * Has the bootstrap shape described by bootstrapType. The recipe's constant slots take
   * strings[6], [5] and [4] in that order, and any failure is rethrown unchanged.
   */
  private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType methodType, String recipe) {
    try {
      return StringConcatFactory.makeConcatWithConstants(lookup, name, methodType, recipe, new Object[] {
            strings[6],
            strings[5],
            strings[4]
        });
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  private static CallSite bootstrapConcatAlt(MethodHandles.Lookup lookup, String name, MethodType methodType, String recipe) {
    try {
      return StringConcatFactory.makeConcatWithConstants(lookup, name, methodType, recipe, new Object[] {
            strings[3],
            strings[2]
        });
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  private static String invalidRangeMessage(int min, int max) {
    // Cell 0 holds the linked call site. On first use, the handle from cell 1 is bootstrapped with
    // type (int, int)String; if linking fails, the LinkageError is stored instead, so every later
    // call throws that same error without relinking.
    Linkage linkage = Linkage.cells.get(0);
    if (linkage == null)
      try {
        linkage = Linkage.keep(0, Linkage.site(invalidRangeHandle(), MethodHandles.lookup(), "", invalidRangeType(), ""), null);
      } catch (LinkageError error) {
        linkage = Linkage.keep(0, null, error);
      }  
    try {
      // invokeExact needs the call to match (int, int)String exactly, which is why the int
      // arguments are passed as they are and the result is cast to String.
      return (String)((CallSite)linkage.get()).getTarget().invokeExact(min, max);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static MethodHandle invalidRangeHandle() {
    Linkage linkage = Linkage.cells.get(1);
    if (linkage == null)
      try {
        // Caches the static method of this class found with the bootstrap signature. Reflective
        // failures are converted by Linkage.failure before being stored.
        linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(UniformInt2.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException exception) {
        linkage = Linkage.keep(1, null, Linkage.failure(exception));
      } catch (LinkageError error) {
        linkage = Linkage.keep(1, null, error);
      }  
    return (MethodHandle)linkage.get();
  }
  
  private static MethodType bootstrapType() {
    Class<?>[] arrayOfClass = new Class[] {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
    return MethodType.methodType(CallSite.class, arrayOfClass);
  }
  
  private static MethodType invalidRangeType() {
    Class<?>[] arrayOfClass = new Class[] {int.class, int.class};
    return MethodType.methodType(String.class, arrayOfClass);
  }
  
  private static String rangeToString(int p0, int p1) {
    // Uses the same lazy linking as invalidRangeMessage, with cells 2 and 3 and the same (int,
    // int)String type.
    Linkage linkage = Linkage.cells.get(2);
    if (linkage == null)
      try {
        linkage = Linkage.keep(2, Linkage.site(rangeToStringHandle(), MethodHandles.lookup(), "", invalidRangeType(), ""), null);
      } catch (LinkageError error) {
        linkage = Linkage.keep(2, null, error);
      }  
    try {
      return (String)((CallSite)linkage.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static MethodHandle rangeToStringHandle() {
    Linkage linkage = Linkage.cells.get(3);
    if (linkage == null)
      try {
        linkage = Linkage.keep(3, MethodHandles.lookup().findStatic(UniformInt2.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException exception) {
        linkage = Linkage.keep(3, null, Linkage.failure(exception));
      } catch (LinkageError error) {
        linkage = Linkage.keep(3, null, error);
      }  
    return (MethodHandle)linkage.get();
  }
  
  // Lazily links and caches the call sites and handles used for building strings.
  private static final class Linkage {
    /**
     * Slots 0 and 2 hold call sites, and slots 1 and 3 hold the handles those sites are
     * bootstrapped from. A slot is written once and never cleared.
     */
    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
    
    final Object value;
    
    final LinkageError error;
    
    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    
    static Linkage keep(int cell, Object value, LinkageError error) {
      // compareAndSet keeps only the first Linkage stored, so when two threads link at once, both
      // return the winner's entry rather than necessarily their own.
      cells.compareAndSet(cell, null, new Linkage(value, error));
      return cells.get(cell);
    }
    
    Object get() {
      // A cached failure is thrown on every access, so linking is never retried.
      if (this.error != null)
        throw this.error; 
      return this.value;
    }
    
    static Object site(MethodHandle boot, Object... args) {
      try {
        // args[2] is the requested MethodType, so the result must be a CallSite whose target has
        // exactly that type. Errors pass through, and any other throwable is wrapped in
        // BootstrapMethodError.
        Object site = boot.invokeWithArguments(args);
        if (!(site instanceof CallSite))
          throw new ClassCastException(); 
        if (!((CallSite)site).getTarget().type().equals(args[2]))
          throw new WrongMethodTypeException(); 
        return site;
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      } 
    }
    
    static Object constant(MethodHandle boot, Object... args) {
      try {
        // The bootstrap must take at least two parameters with a Lookup first. Its result goes
        // through an identity handle for the class in args[2], which casts it to that type.
        if (boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class)
          throw new BootstrapMethodError(); 
        return MethodHandles.identity((Class<?>)args[2]).invoke(boot.invokeWithArguments(args));
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      } 
    }
    
    static LinkageError failure(ReflectiveOperationException cause) {
      // A cause that is already a LinkageError is returned as is. Otherwise the exception type
      // picks the error: NoSuchMethodException gives NoSuchMethodError, IllegalAccessException
      // gives IllegalAccessError, NoSuchFieldException gives NoSuchFieldError, and anything else
      // gives IncompatibleClassChangeError, each keeping the message.
      if (cause.getCause() instanceof LinkageError)
        return (LinkageError)cause.getCause(); 
      LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
      if (cause instanceof IllegalAccessException)
        error = new IllegalAccessError(cause.getMessage()); 
      if (cause instanceof NoSuchMethodException)
        error = new NoSuchMethodError(cause.getMessage()); 
      if (cause instanceof NoSuchFieldException)
        error = new NoSuchFieldError(cause.getMessage()); 
      error.initCause((cause.getCause() == null) ? cause : cause.getCause());
      return error;
    }
    
    static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
      throw (T)throwable;
    }
  }
}
