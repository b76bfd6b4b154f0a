/*
 * Builds chat messages by appending mixed parts to a component. The error text for an unsupported
 * part comes from a lazily linked call site. Two strings are computed at class load, and
 * makeConcatSite passes them as constants to StringConcatFactory. invokeSite links its call site
 * on first use through a bootstrap handle, then caches the site, or its linkage error, in a
 * two-slot atomic array that later calls reuse.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Messages {
  /**
   * Slot 1 becomes the first concatenation constant and slot 0 the second.
   */
  private static String[] strings = new String[2];

  static {
    // Runs before any other static use of the class, so makeConcatSite always sees filled slots.
    initStrings();
  }

  private static void initStrings() {
    strings[0]=decrypt("".toCharArray(), 0x1540L, 0x6B4CC891);
    strings[1]=decrypt("".toCharArray(), 0xB6BCL, 0xA1B70CA3);
  }

  public static MutableComponent appendParts(MutableComponent target, Object... parts) {
    // Parts are appended in order to target, which is mutated and returned for chaining; if an
    // unsupported part throws, the parts before it stay appended.
    for (Object c : parts) {
      if (c instanceof Component component) {
        target.append(component);
      } else if (c instanceof String text) {
        target.append(Component.literal(text));
      } else {
        // A null part also lands here, because instanceof is false for null; String.valueOf turns
        // it into "null".
        throw new IllegalArgumentException(Messages.<String>invokeSite(String.valueOf(c)));
      }
    }
    return target;
  }

  private static CallSite makeConcatSite(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
    try {
      Object[] os = new Object[2];

      // The constants go in reverse of storage order: index 1 first, then index 0.
      os[0]=strings[1];
      os[1]=strings[0];
      return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, os);
    } 
    catch (Throwable t) {
      // rethrow lets a checked exception escape unwrapped, although this method declares none.
      throw rethrow(t);
    }
  }

  // Decodes an obfuscated string in place, rotating the int key per character.
  private static String decrypt(char[] cypher, long key, int encrKey) {
    char[] text = cypher;
    long key1 = key;
    int key2 = encrKey;
    int t = 0x852AE5E1 ^ key2;

    // text aliases cypher, so the loop writes into the caller's array.
    for (int i = 0; i < text.length; i++) {
      int mixed = t ^ (int) key1 ^ ~i;
      t = i + (~((mixed ^ (key2 - i * text.length)) - 1) * key2 & ~i);

      char c = (char) text[i];
      c = (char) (c ^ t);
      text[i] = c;

      int shift = i & 0xFF;
      // Java uses only the low five bits of a shift count, so -shift acts as 32 - shift; with the
      // left shift below, key2 is rotated left by shift mod 32 (shift 0 leaves it unchanged).
      int high = key2 >>> -shift;
      key2 = high + (key2 << shift & ~high);
      key1 ^= shift;
    }

    return new String(text);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Holds one link outcome: either a value or the LinkageError that prevented it.
   */
  private static final class CallSiteLinker {
    final Object value;
    final LinkageError error;

    CallSiteLinker(Object v, LinkageError err) {
      this.value = v;
      this.error = err;
    }

    private static LinkageError failure(ReflectiveOperationException n) {
      // A LinkageError already wrapped by reflection is returned unchanged. Otherwise the
      // exception type picks the matching error, IncompatibleClassChangeError by default, whose
      // cause is the original cause or the exception itself.
      if (n.getCause() instanceof LinkageError) {
        return (LinkageError) n.getCause();
      } else {
        LinkageError error = new IncompatibleClassChangeError(n.getMessage());
        if (n instanceof IllegalAccessException) error = new IllegalAccessError(n.getMessage());
        if (n instanceof NoSuchMethodException) error = new NoSuchMethodError(n.getMessage());
        if (n instanceof NoSuchFieldException) error = new NoSuchFieldError(n.getMessage());
        error.initCause(n.getCause() == null ? n : n.getCause());
        return error;
      }
    }

    static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(2);

    static CallSiteLinker keep(int i, Object v, LinkageError n) {
      // compareAndSet fills only an empty slot, so when threads race, the first stored outcome
      // wins and every caller gets that one.
      cells.compareAndSet(i, null, new CallSiteLinker(v, n));
      return cells.get(i);
    }

    private static Object site(MethodHandle bootstrap, Object... args) {
      try {
        Object sc;

        // args[2] must be the expected MethodType; a non-CallSite result or a mismatched target
        // type is wrapped in BootstrapMethodError, while Errors pass through unchanged.
        sc = bootstrap.invokeWithArguments(args);

        if (!(sc instanceof CallSite)) throw new ClassCastException();
        if (!((CallSite) sc).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
        return sc;
      } 
      catch (java.lang.Error e) {
        throw e;
      }
      catch (Throwable t) {
        throw new BootstrapMethodError(t);
      }
    }

    private static Object constant(MethodHandle bootstrap, Object... args) {
      try {
        // The bootstrap must take at least two parameters with a Lookup first; its result is
        // passed through an identity handle typed by the class in args[2].
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
        Object value;

        value = MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));

        return value;
      } 
      catch (java.lang.Error e) {
        throw e;
      }
      catch (Throwable t) {
        throw new BootstrapMethodError(t);
      }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
      throw (T) t;
    }

    Object get() {
      // A cached failure is rethrown on every call, so linking is not retried.
      if (error != null) throw error;
      return value;
    }
  }

  private static String invokeSite(String obj) {
    // Slot 0 caches the call site; the first caller links it and later callers reuse it.
    CallSiteLinker linked = CallSiteLinker.cells.get(0);
    if (linked == null) {
      try {
        linked =
          CallSiteLinker.keep(
              0,
              CallSiteLinker.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "",
                invokeSiteType(),
                ""
              ),
              null
            );
      } catch (LinkageError n) {
        // BootstrapMethodError is itself a LinkageError, so a failed bootstrap is cached here too.
        linked = CallSiteLinker.keep(0, null, n);
      }
    }

    try {
      // invokeExact requires the static type (String)String exactly, which the argument type and
      // the result cast supply.
      String v1 = (String)((CallSite) linked.get())
      .getTarget().
        invokeExact(
        obj
      );
      return (String) v1;
    } catch (Throwable t) {
      throw CallSiteLinker.pass(t);
    }
  }

  private static MethodHandle bootstrapHandle() {
    // Slot 1 caches the resolved bootstrap handle, or the LinkageError built from a reflective
    // failure.
    CallSiteLinker linked = CallSiteLinker.cells.get(1);
    if (linked == null) {
      try {
        MethodHandle v1;

        v1 = (MethodHandle)MethodHandles.lookup().findStatic(
          Messages.class,
          "",
          bootstrapType()
        );


        linked = CallSiteLinker.keep(1, v1, null);
      } catch (ReflectiveOperationException n) {
        linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(n));
      } catch (LinkageError n) {
        linked = CallSiteLinker.keep(1, null, n);
      }
    }

    return (MethodHandle) linked.get();
  }

  private static MethodType bootstrapType() {
    // Lookup, name, method type and recipe in, CallSite out: the same shape as makeConcatSite.
    Class<?>[] ptypes = {
        MethodHandles.Lookup.class,
        String.class,
        MethodType.class,
        String.class
    };
    MethodType result = MethodType.methodType(CallSite.class, ptypes);
    return result;
  }

  private static MethodType invokeSiteType() {

    // The linked site takes one String and returns one String, matching the invokeExact in
    // invokeSite.
    Class<?>[] ptypes = {
        String.class
    };
    MethodType result = MethodType.methodType(String.class, ptypes);
    return result;
  }
}
