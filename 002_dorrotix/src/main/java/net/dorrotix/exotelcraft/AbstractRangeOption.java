/*
 * Models one tunable integer range as a rule source, keeping a default and a current UniformInt
 * and serializing each change as the range itself. collectChanges samples candidate ranges from
 * minProvider and spreadProvider and wraps each in a Change. Applying a Change writes the outer
 * currentRange, reverting restores the default, and activeChanges reports the current range only
 * while it differs from the default. Labels come from the subclass's describeRangeValue.
 * describeRange and describeRangeWith join two formatted bounds through a concatenation call site
 * that is linked on first use and cached in CallSiteLinkage cells.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.IntFunction;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;

public abstract class AbstractRangeOption implements RuleSource {
   /**
    * Decoding a range yields a Change bound to this instance, and encoding keeps only its range,
    * so each decode rebuilds the label.
    */
   private final MapCodec<RuleChange> codec;
   final UniformInt defaultRange;
   private final IntProvider minProvider;
   private final IntProvider spreadProvider;

   private static String[] strings = new String[3];

   static {
      initStrings();
   }

   protected AbstractRangeOption(final IntProvider minProvider, final IntProvider spreadProvider, final UniformInt defaultMinMax) {
      this.defaultRange = defaultMinMax;
      // Because currentRange starts as the very default instance, activeChanges stays empty until
      // a Change is applied.
      this.currentRange = defaultMinMax;
      this.minProvider = minProvider;
      this.spreadProvider = spreadProvider;
      this.codec = RuleSource.wrapMapCodec(UniformInt.CODEC.xmap((minMax) -> {
         return this.new Change(minMax);
      }, (change) -> {
         return change.range;
      }));
   }

   @Override
   public MapCodec<RuleChange> codec() {
      return this.codec;
   }

   protected static Component describeRangeWith(final UniformInt range, final IntFunction<String> formatter) {
      // Each bound is formatted separately; for a range 2..5 and String::valueOf, concatBounds
      // receives "2" and "5".
      return Component.literal(concatBounds(formatter.apply(range.getMinValue()), formatter.apply(range.getMaxValue())));
   }

   protected static Component describeRange(final UniformInt range) {
      return describeRangeWith(range, String::valueOf);
   }

   protected abstract Component describeRangeValue(UniformInt range);

   public IntProvider getCurrentRange() {
      return this.currentRange;
   }

   @Override
   public Stream<RuleChange> collectChanges(final MinecraftServer server, final RandomSource random, final int computeThreads) {
      // Yields exactly computeThreads candidates: none for zero, and Stream.limit throws for a
      // negative count. The lower bound is sampled before the spread from the same random. The
      // spread is clamped at 0 so the upper bound never falls below the lower, as UniformInt.of
      // needs: a lower sample of 3 with a spread sample of -2 gives 3..3, and with 4 gives 3..7.
      return Stream.generate(() -> {
         int minMin = this.minProvider.sample(random);
         int minDiffMin = Math.max(0, this.spreadProvider.sample(random));
         return UniformInt.of(minMin, minMin + minDiffMin);
      }).limit(computeThreads).map((minMax) -> {
         return this.new Change(minMax);
      });
   }

   @Override
   public Stream<RuleChange> activeChanges() {
      // After REVERT the field holds the default instance itself, so equals is true and nothing is
      // reported; any other range yields one Change.
      return this.defaultRange.equals(this.currentRange) ? Stream.empty() : Stream.of(this.new Change(this.currentRange));
   }

   // Joins the formatted bounds through a lazily linked concatenation call site.
   private static String concatBounds(final String min, final String max) {
      // Cell 0 holds the linked call site; a LinkageError from linking is cached as well, so later
      // calls rethrow it rather than linking again.
      CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(0,
                  CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", concatType(),
                  ""), null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(0, null, error);
         }
      }
      try {
         // invokeExact needs exactly the (String,String)String type from concatType, including the
         // String cast, or it throws WrongMethodTypeException.
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(min, max);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   UniformInt currentRange;
   /**
    * The label is built once per Change in the constructor, so describeRangeValue runs for each
    * sampled or decoded candidate.
    */
   class Change implements RuleChange.Simple {
      private final Component label;
      final UniformInt range;

      Change(final UniformInt minMax) {
         this.range = minMax;
         this.label = AbstractRangeOption.this.describeRangeValue(minMax);
      }

      @Override
      public RuleSource rule() {
         return AbstractRangeOption.this;
      }

      @Override
      public Component description() {
         return this.label;
      }

      @Override
      public void apply(final ChangeKind mode) {
         // REVERT restores the default whichever Change is reverted, not any range that was
         // applied before this one.
         AbstractRangeOption.this.currentRange = switch (mode) {
            case APPLY -> this.range;
            case REVERT -> AbstractRangeOption.this.defaultRange;
         };
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Cell 1 caches the bootstrap handle; reflective failures become a LinkageError through
      // failure and are cached, so get rethrows them on each later call.
      CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
      if (linked == null) {
         try {
            linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(AbstractRangeOption.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(1, null, error);
         }
      }
      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType concatType() {
      Class<?>[] parameters = {String.class, String.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static void initStrings() {
      strings[0] = decodeString("".toCharArray(), 0x662BL, 0x93B55FD0);
      strings[1] = decodeString("".toCharArray(), 0x271EL, 0x323DAFD5);
      strings[2] = decodeString("".toCharArray(), 0xA0F8L, 0x5F205453);
   }

   // Decodes the obfuscated constants used by bootstrapConcat.
   private static String decodeString(char[] chars, long key, int hash) {
      int lastHash = 0x4A0D3524 ^ hash;
      for (int i = 0; i < chars.length; i++) {
         int mixed = lastHash ^ (int) key ^ ~i;
         lastHash = i + (-(mixed ^ (hash - i * chars.length)) * hash & ~i);
         chars[i] = (char) (chars[i] ^ lastHash);
         int shift = i & 0xFF;
         hash = Integer.rotateLeft(hash, shift);
         key ^= shift;
      }
      return new String(chars);
   }

   private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         // Constants go in as strings[2], strings[0], strings[1]; makeConcatWithConstants fills
         // the recipe's constant slots in that order, so reordering changes the text.
         Object[] constants = new Object[3];
         constants[0] = strings[2];
         constants[1] = strings[0];
         constants[2] = strings[1];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * T is inferred as unchecked, so any Throwable leaves without a throws clause; the
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static final class CallSiteLinkage {
      static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(2);
      final Object value;
      final LinkageError error;

      CallSiteLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet fills only an empty cell and the cell is then read back, so racing
         // threads all use the first stored entry, success or failure, from then on.
         cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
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
            // arguments[2] must be the requested MethodType, and the result must be a CallSite
            // whose target has exactly that type. Errors pass through; other throwables become
            // BootstrapMethodError.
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
         // A LinkageError cause is returned unchanged; otherwise the exception type picks the
         // Error, defaulting to IncompatibleClassChangeError. For example, a NoSuchMethodException
         // without a cause becomes a NoSuchMethodError with the same message and that exception as
         // its cause.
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
