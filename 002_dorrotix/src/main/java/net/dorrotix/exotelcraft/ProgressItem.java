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

public class ProgressItem extends CounterRule {
    private static String[] strings5;
    public static final int MAX_LEVEL = 3;

    public ProgressItem() {
        super(0);
    }

    @Override
    protected Component formatChange(int oldValue, int newValue) {
        int maxLev = 3;
        int v = Math.min(oldValue, maxLev);
        int n = Math.min(newValue, maxLev);
        return (n > v ? Component.translatable(concatSite0(n)) : Component.translatable(concatSite1(v)));
    }

    public boolean hasProgress() {
        return this.getProgress() != 0.0;
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
        if (this.getCurrentValue() == 3) {
            return Stream.empty();
        } else {
            return Stream.of(this.relativeChange(1));
        }
    }

    public double getProgress() {
        return (double)this.getCurrentValue() / 3.0;
    }

    static {
        strings5 = new String[1];
        initStrings10();
    }

    private static CallSite bootstrapConcat1(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings5[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an encoded string constant in place using the given seed and key.
    private static String decryptString(char[] chars, long seed, int key) {
        int mask = 0x04CAF764 ^ key;

        for (int index = 0; index < chars.length; ++index) {
            int seedBits = (int) seed;
            int mixed = (mask ^ seedBits) ^ ~index;
            int spread = key - index * chars.length;
            mask = index + ((-(mixed ^ spread)) * key & ~index);
            char current = chars[index];
            chars[index] = (char) (current ^ mask);
            int shift = index & 0xFF;
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= (long) shift;
        }

        return new String(chars);
    }

    private static void initStrings10() {
        strings5[0] = decryptString("\uda03\ub6e4\ub336\u68d6\u86c2\u4568\u7cb1\u0520\u6133\u8781".toCharArray(), 0x6B8AL, 0x5296BE9F);
    }

    private static CallSite bootstrapConcat0(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings5[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String concatSite0(int value) {
        LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(0, LinkageCell.site(concatHandle0(), MethodHandles.lookup(), "makeConcatWithConstants", intStringType(), "\u0002\u0001"), null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(0, null, error);
            }
        }

        try {
            return (String)((CallSite)cell.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle concatHandle0() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(1, MethodHandles.lookup().findStatic(ProgressItem.class, "bootstrapConcat0", concatType()), null);
            } catch (ReflectiveOperationException error) {
                cell = LinkageCell.keep(1, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                cell = LinkageCell.keep(1, null, error);
            }
        }

        return (MethodHandle)cell.get();
    }

    private static MethodType concatType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType intStringType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String concatSite1(int value) {
        LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(2, LinkageCell.site(concatHandle1(), MethodHandles.lookup(), "makeConcatWithConstants", intStringType(), "\u0002\u0001"), null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(2, null, error);
            }
        }

        try {
            return (String)((CallSite)cell.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle concatHandle1() {
        LinkageCell cell = LinkageCell.cells.get(3);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(3, MethodHandles.lookup().findStatic(ProgressItem.class, "bootstrapConcat1", concatType()), null);
            } catch (ReflectiveOperationException error) {
                cell = LinkageCell.keep(3, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                cell = LinkageCell.keep(3, null, error);
            }
        }

        return (MethodHandle)cell.get();
    }

    // Lazily linked call sites and bootstrap handles, cached once per slot.
    private static final class LinkageCell {
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new LinkageCell(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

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

        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            } else {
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
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
