/*
 * Item data component holding a charge level, plus a ratio derived from it once in the
 * constructor. Both codecs store only the level, so decoding goes through the constructor and
 * rebuilds the ratio. addCharge raises a stack's level or starts it at 1, applyScale uses the
 * ratio to pull a scale toward 1, and the tooltip shows the level in gold and, in advanced mode,
 * the ratio. The ratio text comes from a call site linked on first use and cached in LinkageCell,
 * which keeps both a success and a failure.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

public class ExoticCharge implements TooltipProvider {
    private static String[] strings;
    private final int level;
    /**
     * Always equal to computeRatio(level); it is not serialised.
     */
    private final float ratio;
    public static final Codec<ExoticCharge> CODEC;
    public static final StreamCodec<ByteBuf, ExoticCharge> STREAM_CODEC;

    static {
        // strings must be decoded before CODEC is built, since strings[0] is the codec's field
        // name.
        strings = new String[4];
        initStrings();
        // A record codec with one int field; decoding calls ExoticCharge::new, which recomputes
        // ratio from the level.
        CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.INT.fieldOf(strings[0])
                .forGetter(charge -> charge.level)).apply(instance, ExoticCharge::new));
        // The network form reuses the data codec, so both carry the same single field.
        STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);
    }

    public ExoticCharge(int level) {
        this.level = level;
        this.ratio = computeRatio(level);
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public int hashCode() {
        // Equality and hashing use only level; ratio follows from level, so the two stay
        // consistent.
        return Objects.hash(this.level);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        ExoticCharge charge = (ExoticCharge)object;
        return this.level == charge.level;
    }

    public static void addCharge(ItemStack itemStack) {
        // Fields are final, so a new instance replaces the component. No component gives level 1,
        // and level 2 gives 3. At Integer.MAX_VALUE the increment wraps negative, which isCharged
        // treats as uncharged.
        ExoticCharge exoticCharge = itemStack.get(DataComponents2.exoticCharge);
        if (exoticCharge != null) {
            itemStack.set(DataComponents2.exoticCharge, new ExoticCharge(exoticCharge.level + 1));
        } else {
            itemStack.set(DataComponents2.exoticCharge, new ExoticCharge(1));
        }
    }

    public boolean isCharged() {
        // Zero and negative levels count as uncharged.
        return this.level >= 1;
    }

    @Override
    public void addToTooltip(Item.TooltipContext tooltipContext, Consumer<Component> consumer, TooltipFlag tooltipFlag, DataComponentGetter dataComponentGetter) {
        if (this.isCharged()) {
            MutableComponent mutableComponent;
            // Level 1 uses a key with no argument; higher levels pass the level as the one format
            // argument.
            if (this.level == 1) {
                mutableComponent = Component.translatable(strings[2]);
            } else {
                Object[] args = new Object[]{null};
                args[0] = this.level;
                mutableComponent = Component.translatable(strings[1], args);
            }
            MutableComponent line = mutableComponent;
            consumer.accept(line.withStyle(ChatFormatting.GOLD));
        }
        // This runs even when uncharged, showing the ratio of 0.
        if (tooltipFlag.isAdvanced()) {
            consumer.accept(Component.literal(ExoticCharge.ratioText(this.ratio)).withStyle(ChatFormatting.GRAY));
        }
    }

    public float applyScale(float scale) {
        if (!this.isCharged()) {
            return scale;
        }

        // This is 1 - (1 - s)(1 - r). For s = 0.5 and r = 0.2: 1 - 0.5 × 0.8 = 0.6. When r is 0
        // the scale is unchanged, and as r nears 1 the result nears 1.
        return 1f - (1f - scale) * (1f - ExoticCharge.this.ratio);
    }

    // Decodes an entry of the obfuscated string table.
    private static String decodeString(char[] chars, long key, int seed) {
        // Same mixing as the renderer's decoder, starting from a different constant.
        int state = 0x18DC3CE5 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        // Four entries: the codec field name, the translation keys for higher levels and for level
        // 1, and the constant that bootstrapConcat passes on.
        ExoticCharge.strings[0] = ExoticCharge.decodeString("".toCharArray(), 0x4B27L, 0xD7D90F9F);
        ExoticCharge.strings[1] = ExoticCharge.decodeString("".toCharArray(), 0x499AL, 0x9E214D2A);
        ExoticCharge.strings[2] = ExoticCharge.decodeString("".toCharArray(), 0x10206L, 0x0E61EBF7);
        ExoticCharge.strings[3] = ExoticCharge.decodeString("".toCharArray(), 0xB5DBL, 0x586B86FC);
    }

    private static float computeRatio(int n) {
        // Uncharged levels give ratio 0, so applyScale leaves the scale as it is.
        if (n <= 0) {
            return 0.0f;
        }

        // the added offset is about 6.2283
        return 1.0f - (float) Math.pow(0.75, (double) n + Double.longBitsToDouble(0x4018E9BDA6575633L));
    }

    // Bootstrap for the string concatenation used by ratioText.
    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // strings[3] is the single constant handed to makeConcatWithConstants. Any throwable is
        // rethrown unchanged and unwrapped through sneakyThrow.
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[3];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates as it is, checked
        // or not.
        throw (T) thrown;
    }

    private static String ratioText(float f) {
        // Slot 0 caches the linked call site. If two threads race, keep's compareAndSet makes both
        // use the first stored cell.
        LinkageCell linked = LinkageCell.cells.get(0);
        if (linked == null) {
            try {
                // site runs the bootstrap with a lookup, a name, the (float)String type and a
                // recipe, and checks the returned target's type.
                linked = LinkageCell.keep(0,
                        LinkageCell.site(ExoticCharge.bootstrapHandle(), MethodHandles.lookup(), "", ExoticCharge.ratioType(),
                        ""), null);
            } catch (LinkageError error) {
                // A linkage failure is cached too, so later calls rethrow the same error instead
                // of linking again.
                linked = LinkageCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact (float)String shape, which the float argument and String
            // cast match.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(f);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches the bootstrap handle. Reflective failures are turned into LinkageErrors by
        // failure so they can be cached like the others.
        LinkageCell linked = LinkageCell.cells.get(1);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(1, MethodHandles.lookup().findStatic(ExoticCharge.class, "", ExoticCharge.bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(1, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Matches bootstrapConcat's parameters; findStatic needs this exact type.
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class);
    }

    private static MethodType ratioType() {
        return MethodType.methodType(String.class, Float.TYPE);
    }

    private static final class LinkageCell {
        /**
         * Two slots: 0 holds the call site and 1 holds the bootstrap handle, each set at most
         * once.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        LinkageCell(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        static LinkageCell keep(int n, Object object, LinkageError linkageError) {
            // The cell is stored only if the slot is empty; returning cells.get means a losing
            // thread gets the winner's cell.
            cells.compareAndSet(n, null, new LinkageCell(object, linkageError));
            return cells.get(n);
        }

        Object get() {
            // A failed cell throws its stored error on every get.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object site(MethodHandle handle, Object ... objectArray) {
            try {
                Object object = handle.invokeWithArguments(objectArray);
                // The result must be a CallSite whose target type equals objectArray[2], the
                // MethodType argument. Errors pass through and other throwables are wrapped in
                // BootstrapMethodError.
                if (!(object instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)object).getTarget().type().equals(objectArray[2])) {
                    throw new WrongMethodTypeException();
                }
                return object;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle handle, Object ... objectArray) {
            try {
                // The handle must take at least two parameters with a Lookup first; the result
                // goes through identity on the class in objectArray[2].
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)objectArray[2]).invoke(handle.invokeWithArguments(objectArray));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            // A LinkageError cause is returned as it is; otherwise the exception type picks the
            // error, defaulting to IncompatibleClassChangeError.
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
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
            // The error's cause is the original cause, or the exception itself when it has none.
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
