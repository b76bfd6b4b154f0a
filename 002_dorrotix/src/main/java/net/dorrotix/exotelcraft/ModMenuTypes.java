/*
 * Registers eight container menu types in the game's built-in menu registry as static final
 * fields, so registration happens when the class is initialized, and initialize() exists only to
 * trigger that. Every id comes from encodedStrings, which the static block fills before the field
 * initializers run. registerMenu first passes the stored string through linkString, a lazily
 * bootstrapped StringConcatFactory call site, while registerMenuDirect uses it unchanged. The
 * nested Linkage class caches that call site and its bootstrap handle in a shared two-slot atomic
 * array, and it caches a linking failure as a LinkageError, which is then rethrown on each later
 * use.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.dorrotix.exotelcraft.mixin.access.MenuTypeAccessor;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ModMenuTypes {
    // Lazily links a cached call site and applies it to the name.
    private static String linkString(String name) {
        // Slot 0 holds the linked call site; a null slot means nothing is linked yet, so only the
        // first call bootstraps and later calls reuse the stored result.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(linkHandle(), MethodHandles.lookup(), "", linkStringType(),
                        ""), null);
            } catch (LinkageError error) {
                // A linking failure is stored as well, so every later call rethrows the same error
                // from get() instead of trying again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact call type, one String in and a String out, which matches
            // linkStringType and is already checked by Linkage.site.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(name);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle linkHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // Resolves a static method of this class with the bootstrap signature from
                // linkHandleType, which makeConcatSite has; slot 1 caches the handle or the
                // failure.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ModMenuTypes.class, "", linkHandleType()), null);
            } catch (ReflectiveOperationException error) {
                // Checked reflective exceptions are turned into the matching LinkageError so that
                // both failure paths can be stored the same way.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType linkStringType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType linkHandleType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Declared and filled by the static block before the menu fields below, because static
     * initializers run in text order and registerMenu reads this array.
     */
    private static String[] encodedStrings = new String[9];

    static {
        initEncodedStrings();
    }

    private static CallSite makeConcatSite(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            // The factory gets exactly one constant, taken from encodedStrings, and the recipe
            // argument decides where that constant and the String argument are placed.
            constants[(int) ((long) -325032827 ^ -325032827)] = encodedStrings[(int) ((long)1752356211 ^ 1752356219)];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void initEncodedStrings() {
        encodedStrings[(int) ((long) 1420536621 ^ 1420536621)] = decodeString("".toCharArray(), 0x86ce919de2a56d75L ^ 0x86ce919de2a46bf4L, (int) ((long) 567295616 ^ 2010061346));
        encodedStrings[(int) ((long) -340984093 ^ -340984094)] = decodeString("".toCharArray(), 0xc00d23fcb7a1b614L ^ 0xc00d23fcb7a1f5e2L, 0xf268b470);
        encodedStrings[2] = decodeString("".toCharArray(), 0x12207a973761c4a7L ^ 0x12207a973760abb1L, 0x4ba53aee);
        encodedStrings[(int) ((long) -1248760691 ^ -1248760690)] = decodeString("".toCharArray(), 0x741ad6ab56e1b2c1L ^ 0x741ad6ab56e13793L, 0x40f53f86);
        encodedStrings[(int) ((long) -1474748466 ^ -1474748470)] = decodeString("".toCharArray(), 0x228bb395e6690668L ^ 0x228bb395e66905aaL, (int) ((long) -1536781704 ^ 1615142505));
        encodedStrings[(int) ((long) -1711612177 ^ -1711612182)] = decodeString("".toCharArray(), 0xee595dca75ab463fL ^ 0xee595dca75ab9ac8L, 0x49b7493b);
        encodedStrings[6] = decodeString("".toCharArray(), 0xaf4c789a468308d8L ^ 0xaf4c789a46824814L, 0x9fe843c4);
        encodedStrings[(int) ((long) 1292734356 ^ 1292734355)] = decodeString("".toCharArray(), 0x8baac7f2c8d0ade2L ^ 0x8baac7f2c8d0823fL, (int) ((long) 1331234807 ^ 797245741));
        encodedStrings[8] = decodeString("".toCharArray(), 0xb53c76d1adfb64d5L ^ 0xb53c76d1adfba312L, 0x90bc7151);
    }

    /**
     * Rewrites the given array in place and returns it as a String of the same length. Each char
     * is XORed with a state mixed from seed, key and index, and after each step key is rotated
     * left by i & 0xFF bits. Java masks int shift counts to five bits, so i = 33 rotates by 1,
     * just like i = 1.
     */
    private static String decodeString(char[] encodedChars, long seed, int key) {
        int state = 0x78f05082 ^ key;
        for (int i = 0; i < encodedChars.length; i++) {
            int mixed = state ^ (int) seed ^ ~i;
            int offset = key - i * encodedChars.length;
            state = i + (-(mixed ^ offset) * key & ~i);
            encodedChars[i] = (char) (encodedChars[i] ^ state);
            int bitsToShift = i & 0xFF;
            // high takes the bits that wrap around. When bitsToShift is 0, high equals key and the
            // masked shift adds nothing, so key stays unchanged.
            int high = key >>> -bitsToShift;
            key = high + (key << bitsToShift & ~high);
            seed ^= bitsToShift;
        }
        return new String(encodedChars);
    }

    /**
     * These three fields go through registerMenu, so each id is produced by linkString from the
     * stored string.
     */
    public static final MenuType<TradingMenu> merchantMenuType = ModMenuTypes.registerMenu(
            encodedStrings[6], TradingMenu::new
    );

    public static final MenuType<CraftingTableMenu> craftingTableMenuType = ModMenuTypes.registerMenu(
            encodedStrings[3], CraftingTableMenu::new
    );

    public static final MenuType<SmithingMenu> smithingMenuType = ModMenuTypes.registerMenu(
            encodedStrings[(int)((long)1070207297^ 1070207300)], SmithingMenu::new
    );

    /**
     * From here on, registerMenuDirect registers the stored string itself as the id.
     */
    public static final MenuType<TalkingPotatoMenu> ingredientFurnaceMenuType = ModMenuTypes.registerMenuDirect(
            encodedStrings[(int)((long)-748464284 ^ -748464282)], TalkingPotatoMenu::new
    );

    public static final MenuType<StonecutterMenu> stonecutterMenuType = ModMenuTypes.registerMenuDirect(
            encodedStrings[(int)((long)-1533744426 ^ -1533744431)], StonecutterMenu::new
    );

    public static final MenuType<FurnaceMenu2> furnaceMenu2Type = ModMenuTypes.registerMenuDirect(
            encodedStrings[(int)((long)-1683562519 ^ -1683562515)], FurnaceMenu2::new
    );

    public static final MenuType<DimensionMenu> dimensionMenuType = ModMenuTypes.registerMenuDirect(
            encodedStrings[0], DimensionMenu::new
    );

    public static final MenuType<SkyMenu> skyMenuType = ModMenuTypes.registerMenuDirect(
            encodedStrings[(int)((long)144074292 ^ 144074293)], SkyMenu::new
    );

    /**
     * Wraps the factory in a MenuType that has the vanilla feature flags, registers it, and
     * returns the registered instance with a raw cast back to MenuType<T>.
     */
    private static <T extends AbstractContainerMenu> MenuType<T> registerMenu(String name, MenuType.MenuSupplier<T> factory) {
        return (MenuType)Registry.register(BuiltInRegistries.MENU, linkString(name), MenuTypeAccessor.create(factory, FeatureFlags.VANILLA_SET));
    }

    private static <T extends AbstractContainerMenu> MenuType<T> registerMenuDirect(String id, MenuType.MenuSupplier<T> function) {
        return (MenuType)Registry.register(BuiltInRegistries.MENU, id, MenuTypeAccessor.create(function, FeatureFlags.VANILLA_SET));
    }

    /**
     * Calling this only forces the class to load and initialize, which runs all the registrations
     * above; a repeat call does nothing more.
     */
    public static void initialize() {
    }

    /**
     * The inferred T lets a checked Throwable escape without a throws clause; the RuntimeException
     * return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class Linkage {
        /**
         * Shared by all threads: slot 0 holds the call site for linkString, slot 1 the bootstrap
         * handle from linkHandle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new entry only when the slot is still empty, and the returned
         * value is read back from the slot, so threads that race all end up using the first stored
         * entry.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Expects arguments in bootstrap order (lookup, name, type, recipe). It rejects a result
         * that is not a CallSite or whose target type differs from arguments[2], and wraps any
         * non-Error throwable in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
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

        /**
         * Requires a bootstrap that takes at least two parameters, with a Lookup first. The
         * identity handle for the class in arguments[2] casts the bootstrap result to that type.
         */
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

        /**
         * If the cause is already a LinkageError, it is returned as is. Otherwise the error type
         * is chosen from the exception class: for example, a NoSuchMethodException without a cause
         * becomes a NoSuchMethodError whose cause is that exception, and unmatched types fall back
         * to IncompatibleClassChangeError.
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

        /**
         * Same unchecked rethrow as the outer rethrow, so that linkString can propagate any
         * Throwable from invokeExact.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
