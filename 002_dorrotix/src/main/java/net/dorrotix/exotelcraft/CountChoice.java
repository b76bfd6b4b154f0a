/*
 * A counter rule whose value changes in single relative steps and whose changes read as
 * translatable messages built from numbers. collectChanges offers one relativeChange unless the
 * value equals a stopping amount. formatChange clamps both ends and turns each number into a
 * message key through callSite0, callSite1 or callSite2. Each of these links a
 * string-concatenation call site once through CallSiteCache, using a bootstrap handle of the
 * makeConcat shape that passes a string from strings to StringConcatFactory as a constant. Results
 * and linkage errors are cached per cell, so later calls reuse the site or rethrow the same error.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class CountChoice extends CounterRule {
  /**
   * Filled by the static block before any call site can link, since the makeConcat methods read
   * their constant from this array.
   */
  private static String[] strings = new String[2];
  public static final int MAX_ENTRIES = 11;

  static {
    int index = 631304605 ^ 631304605;
    String string = decryptString("".toCharArray(), 0xB79A5604C7B1FE65L ^ 0xB79A5604C7B0B096L, 1108033876 ^ 1574745084);
    strings[index] = string;
    index = -1645134239 ^ -1645134240;
    string = decryptString("".toCharArray(), 0xC97FC2756AF7DB51L ^ 0xC97FC2756AF6C87DL, 488529589 ^ 0xFDC4E824);
    strings[index] = string;
  }

  public CountChoice() {
    super(266289157 ^ 0xFDF4005);
  }

  /**
   * Takes the bootstrap parameters from bootstrapType and passes one string from strings to
   * makeConcatWithConstants as the constant for the recipe. Any failure, checked or not, leaves
   * unchanged through rethrow.
   */
  private static CallSite makeConcat1(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
    try {
      String constant = strings[-1201103657 ^ -1201103657];
      return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{constant});
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Uses >=, so any value at or above the threshold counts as having entries.
   */
  public boolean hasEntries() {
    return this.getCurrentValue() >= (1491728084 ^ 1491728095);
  }

  private static CallSite makeConcat2(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
    try {
      String constant = strings[1910874827 & ~0x71E5A2CB | ~1910874827 & 0x71E5A2CB];
      return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{constant});
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes an obfuscated string constant in place.
  private static String decryptString(char[] chars, long key, int seed) {
    int state = (1735878933 ^ 0xFC6FADF0) ^ seed;

    for (int index = -2040600635 ^ -2040600635; index < chars.length; index++) {
      int mixed = state ^ (int) key;
      int inverted = index ^ (1640506934 ^ -1640506935);
      int combined = mixed ^ inverted;
      int offset = seed - index * chars.length;
      state = index + ((~(combined ^ offset) + 1) * seed & ~index);
      chars[index] = (char) (chars[index] ^ state);
      int shift = ((-1299327331 ^ -1299327390) | ~index) - ~index;
      int high = seed >>> ~(shift - 1);
      seed = high + (seed << shift & ~high);
      key ^= (long) shift;
    }

    return new String(chars);
  }

  @Override
  public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int limit) {
    // At most one change is offered per call whatever limit is; the stream is empty only when the
    // value equals the stopping amount.
    return this.getCurrentValue() == (1229079213 ^ 1229079206) ? Stream.empty() : Stream.of(this.relativeChange(448207049 ^ 0x1AB718C8));
  }

  @Override
  protected Component formatChange(int from, int to) {
    // Both ends are clamped, so values above the caps share one message key; if clamping makes
    // them equal, a single message is used instead of a from-to pair.
    from = Math.min(from, -395129389 ^ 0xE872CDD8);
    to = Math.min(to, -70236747 ^ -70236738);
    Component result;
    if (from == to) {
      result = Component.translatable(callSite0(from));
    } else {
      String key = strings[-637379968 ^ -637379967];
      // Each end becomes its own translatable component and is passed as an argument to the
      // from-to message.
      Object[] arguments = new Object[79800771 ^ 79800769];
      arguments[2125542063 ^ 0x7EB132AF] = Component.translatable(callSite1(from));
      arguments[1440406618 ^ 1440406619] = Component.translatable(callSite2(to));
      result = Component.translatable(key, arguments);
    }

    return result;
  }

  private static CallSite makeConcat3(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
    try {
      String constant = strings[-1691037728 & ~0x9B34CFE0 | 0x9B34CFE0 & ~-1691037728];
      return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{constant});
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The unchecked cast to a type variable lets a checked Throwable escape with no throws clause;
   * the return type only lets callers write throw rethrow(...) so the compiler sees the branch
   * end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String callSite0(int value) {
    // Cell 0 holds this site and cell 1 its bootstrap handle; each is linked once, and a stored
    // LinkageError is rethrown by get() on every later call. invokeExact needs a target of exactly
    // type (int)String, which site() checks when linking.
    CallSiteCache linked = CallSiteCache.cells.get(0);
    if (linked == null) {
      try {
        linked = CallSiteCache.keep(0,
            CallSiteCache.site(bootstrapHandle0(), MethodHandles.lookup(), "makeConcatWithConstants", intToStringType(), ""), null);
      } catch (LinkageError error) {
        linked = CallSiteCache.keep(0, null, error);
      }
    }

    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  /**
   * A failed lookup is mapped to the matching LinkageError by failure(), so a cell holds either a
   * handle or a LinkageError.
   */
  private static MethodHandle bootstrapHandle0() {
    CallSiteCache linked = CallSiteCache.cells.get(1);
    if (linked == null) {
      try {
        linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(CountChoice.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
      } catch (LinkageError error) {
        linked = CallSiteCache.keep(1, null, error);
      }
    }

    return (MethodHandle) linked.get();
  }

  /**
   * Matches the makeConcat methods: a lookup, a name, a method type and a recipe, returning a
   * CallSite.
   */
  private static MethodType bootstrapType() {
    Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
    return MethodType.methodType(CallSite.class, parameters);
  }

  private static MethodType intToStringType() {
    Class<?>[] parameters = {int.class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * The same scheme as callSite0, using cells 2 and 3.
   */
  private static String callSite1(int value) {
    CallSiteCache linked = CallSiteCache.cells.get(2);
    if (linked == null) {
      try {
        linked = CallSiteCache.keep(2,
            CallSiteCache.site(bootstrapHandle1(), MethodHandles.lookup(), "makeConcatWithConstants", intToStringType(), ""), null);
      } catch (LinkageError error) {
        linked = CallSiteCache.keep(2, null, error);
      }
    }

    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static MethodHandle bootstrapHandle1() {
    CallSiteCache linked = CallSiteCache.cells.get(3);
    if (linked == null) {
      try {
        linked = CallSiteCache.keep(3, MethodHandles.lookup().findStatic(CountChoice.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = CallSiteCache.keep(3, null, CallSiteCache.failure(error));
      } catch (LinkageError error) {
        linked = CallSiteCache.keep(3, null, error);
      }
    }

    return (MethodHandle) linked.get();
  }

  /**
   * The same scheme as callSite0, using cells 4 and 5.
   */
  private static String callSite2(int value) {
    CallSiteCache linked = CallSiteCache.cells.get(4);
    if (linked == null) {
      try {
        linked = CallSiteCache.keep(4,
            CallSiteCache.site(bootstrapHandle2(), MethodHandles.lookup(), "makeConcatWithConstants", intToStringType(), ""), null);
      } catch (LinkageError error) {
        linked = CallSiteCache.keep(4, null, error);
      }
    }

    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static MethodHandle bootstrapHandle2() {
    CallSiteCache linked = CallSiteCache.cells.get(5);
    if (linked == null) {
      try {
        linked = CallSiteCache.keep(5, MethodHandles.lookup().findStatic(CountChoice.class, "", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = CallSiteCache.keep(5, null, CallSiteCache.failure(error));
      } catch (LinkageError error) {
        linked = CallSiteCache.keep(5, null, error);
      }
    }

    return (MethodHandle) linked.get();
  }

  // Lazily links the string-concatenation call sites and remembers either the result or the linkage error.
  private static final class CallSiteCache {
    final Object value;
    final LinkageError error;
    /**
     * Six cells, a site and its bootstrap handle for each of three call sites; an empty cell means
     * not yet linked.
     */
    static final AtomicReferenceArray<CallSiteCache> cells;

    static {
      cells = new AtomicReferenceArray<>(6);
    }

    CallSiteCache(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * compareAndSet fills only an empty cell, so when threads race the first stored result wins
     * and every caller gets that same one back.
     */
    static CallSiteCache keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new CallSiteCache(value, error));
      return cells.get(cell);
    }

    /**
     * A cell that holds an error throws it every time, so a failed link is never retried.
     */
    Object get() {
      if (this.error != null) {
        throw this.error;
      } else {
        return this.value;
      }
    }

    /**
     * arguments[2] is the expected MethodType; a CallSite is accepted only if its target has
     * exactly that type. Errors pass through, and any other throwable is wrapped in
     * BootstrapMethodError.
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

    /**
     * Needs a bootstrap with at least two parameters, the first a Lookup; the result goes through
     * an identity handle for the class in arguments[2], which converts it to that type.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * An existing LinkageError cause is reused; otherwise IllegalAccessException,
     * NoSuchMethodException and NoSuchFieldException map to their matching errors, and any other
     * exception to IncompatibleClassChangeError.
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

      // initCause works only once and only when no cause is set; these errors are built with a
      // message alone, so the call succeeds.
      error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return error;
    }

    /**
     * The same unchecked-throw trick as rethrow, used for failures thrown while invoking a linked
     * target.
     */
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
