/*
 * Creates blocks from a factory and a set of properties, binds each to a registry key and
 * registers it in the built-in block registry, in some methods with a matching block item. Keys
 * use either the default namespace or a namespace read from a string table, which the static
 * initializer fills before any method runs. Before registering, the shared helpers check the
 * platform bridge. Unless its name differs from one table entry and it reports another entry, they
 * add every possible block state to the global state ID map and initialize its cache. One entry
 * point first rewrites the path through a lazily linked string concatenation call site, whose
 * bootstrap handle and linked site are cached in an atomic array.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRegistrar {
    /**
     * Holds four decoded entries: the namespace (0), the platform name compared against (1), the
     * platform entry queried (2) and the concatenation constant (3). The indexes must match
     * initStringTable.
     */
    private static String[] stringTable = new String[4];

    static {
        // Must run before any static method reads the table; class initialization makes it run
        // once, before the first call.
        initStringTable();
    }

    /**
     * Registers the block under the default namespace, then registers a block item for it with
     * default item properties.
     */
    public static Block registerDefaultBlockWithItem(String path, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties settings) {
        ResourceKey<Block> blockKey = defaultBlockKey(path);
        Block block = createAndRegisterBlock(blockKey, factory, settings);
        Items.registerBlock(block);
        return block;
    }

    // Runs the lazily linked string concatenation call site on the given path.
    private static String linkCallSite(String callSiteArg0) {
        // Cell 0 caches the linked call site, or the LinkageError raised while linking, so later
        // calls reuse the first stored result. Racing threads may each bootstrap, but keep() makes
        // all of them use the entry that was stored first.
        BootstrapLinkage linked = BootstrapLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = BootstrapLinkage.keep(0, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringToStringType(), ""), null);
            } catch (LinkageError target1) {
                // A link failure is cached too, so every later call rethrows the same error
                // through get() instead of retrying.
                linked = BootstrapLinkage.keep(0, null, target1);
            }
        }
        try {
            // invokeExact needs the target type to be exactly (String)String; site() has already
            // rejected any call site whose type differs. pass() rethrows anything the target
            // throws unchanged.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(callSiteArg0);
        } catch (Throwable t0) {
            throw BootstrapLinkage.pass(t0);
        }
    }

    /**
     * Registers the block only; no item is created.
     */
    public static Block createDefaultBlock(String path, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties settings) {
        ResourceKey<Block> blockKey = defaultBlockKey(path);
        Block block = createAndRegisterBlock(blockKey, factory, settings);
        return block;
    }

    /**
     * Same as createDefaultBlock, but the key's namespace comes from stringTable[0].
     */
    public static Block createNamespacedBlock(String path, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties settings) {
        ResourceKey<Block> blockKey = namespacedBlockKey(path);
        Block block = createAndRegisterBlock(blockKey, factory, settings);
        return block;
    }

    /**
     * Namespaced key, then a block item with default item properties.
     */
    public static Block registerNamespacedBlockWithItem(String path, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties settings) {
        Block block = createAndRegisterBlock(namespacedBlockKey(path), factory, settings);
        Items.registerBlock(block);
        return block;
    }

    /**
     * One cached linkage result per slot: either a value or the error raised while producing it.
     */
    private static final class BootstrapLinkage {
        final Object value;
        final LinkageError error;
        /**
         * Slot 0 holds the concatenation call site and slot 1 the bootstrap method handle.
         */
        static final AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(2);

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static BootstrapLinkage keep(int n, Object value, LinkageError error) {
            // compareAndSet only writes an empty slot, so the first stored result wins. Reading
            // the slot back returns that winner, even to a thread whose own entry was discarded.
            cells.compareAndSet(n, null, new BootstrapLinkage(value, error));
            return cells.get(n);
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            LinkageError error;
            // A LinkageError already carried as the cause is returned as it is.
            if (cause.getCause() instanceof LinkageError) {
                error = (LinkageError)cause.getCause();
            } else {
                // Starts from IncompatibleClassChangeError; each later instanceof check replaces
                // it with a more specific error. For example, a NoSuchMethodException becomes a
                // NoSuchMethodError.
                error = new IncompatibleClassChangeError(cause.getMessage());
                if (cause instanceof IllegalAccessException) {
                    error = new IllegalAccessError(cause.getMessage());
                }
                if (cause instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(cause.getMessage());
                }
                if (cause instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(cause.getMessage());
                }
                // The new error keeps the underlying cause when there is one, otherwise the
                // reflective exception itself.
                error.initCause(cause.getCause() == null ? cause : cause.getCause());
            }
            return error;
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object ... callSiteArgs) {
            try {
                // The arguments (lookup, name, type, extra string) are passed positionally to the
                // bootstrap.
                Object callSite = bootstrap.invokeWithArguments(callSiteArgs);
                if (!(callSite instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Index 2 is the requested MethodType; a call site whose target type differs is
                // rejected.
                if (!((CallSite)callSite).getTarget().type().equals(callSiteArgs[2])) {
                    throw new WrongMethodTypeException();
                }
                return callSite;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object ... constantArgs) {
            try {
                // The bootstrap must take at least two parameters, with a Lookup first.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the bootstrap result through identity of the class in constantArgs[2]
                // casts it to that type. A value of another type fails with a ClassCastException,
                // which is then wrapped.
                return MethodHandles.identity((Class<?>)constantArgs[2]).invoke(bootstrap.invokeWithArguments(constantArgs));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * The unchecked cast to an inferred type parameter lets any throwable, checked or not,
         * leave unchanged without a throws clause. Callers write throw pass(t) so the compiler
         * sees the branch end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable cause) throws T {
            throw (T) cause;
        }
    }

    /**
     * Same registration as the three-argument overload, but the item is built from the caller's
     * item properties.
     */
    public static Block registerDefaultBlockWithItem(String path, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties settings, Item.Properties itemSettings) {
        Block block = createDefaultBlock(path, factory, settings);
        Items.registerBlock(block, itemSettings);
        return block;
    }

    /**
     * The block item is made equippable in the head slot.
     */
    public static Block registerDefaultBlockWithHeadItem(String path, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties settings) {
        Block block = createDefaultBlock(path, factory, settings);
        Items.registerBlock(block, new Item.Properties().equippable(EquipmentSlot.HEAD));
        return block;
    }

    /**
     * Same steps as createAndRegisterBlock, typed for TileBlock; the value returned by the
     * registry is cast back to TileBlock.
     */
    private static TileBlock registerCustomBlock(ResourceKey<Block> key, Function<BlockBehaviour.Properties, TileBlock> factory, BlockBehaviour.Properties settings) {
        TileBlock block = factory.apply(settings.setId(key));
        // Skips adding states to the state ID map when getName2() differs from stringTable[1] and
        // hasEntry(stringTable[2]) is true. Both branches end in the same registry call.
        if (!Objects.equals(PlatformBridge.PLATFORM_IMPL.getName2(), BlockRegistrar.stringTable[1]) && PlatformBridge.PLATFORM_IMPL.hasEntry(BlockRegistrar.stringTable[2])) {
            return (TileBlock) Registry.register(BuiltInRegistries.BLOCK, key, block);
        }
        for (BlockState blockState : block.getStateDefinition().getPossibleStates()) {
            Block.BLOCK_STATE_REGISTRY.add(blockState);
            blockState.initCache();
        }
        return (TileBlock) Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    public static TileBlock registerNamespacedCustomBlockWithItem(String path, Function<BlockBehaviour.Properties, TileBlock> factory, BlockBehaviour.Properties settings) {
        // Unlike the other namespaced methods, this one first runs the path through the
        // concatenation call site, which combines it with stringTable[3], and only then builds the
        // key.
        TileBlock block = registerCustomBlock(namespacedBlockKey(linkCallSite(path)), factory, settings);
        Items.registerBlock(block);
        return block;
    }

    private static ResourceKey<Block> defaultBlockKey(String path) {
        // withDefaultNamespace puts the path in the game's own namespace.
        return ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
    }

    private static ResourceKey<Block> namespacedBlockKey(String path) {
        return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(BlockRegistrar.stringTable[0], path));
    }

    private static MethodHandle bootstrapHandle() {
        BootstrapLinkage linked = BootstrapLinkage.cells.get(1);
        if (linked == null) {
            try {
                // Looks up a static method of this class with the bootstrap signature (Lookup,
                // String, MethodType, String) returning CallSite.
                linked = BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(BlockRegistrar.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException target0) {
                // Reflective failures are turned into the matching LinkageError and cached, so
                // every later call rethrows it.
                linked = BootstrapLinkage.keep(1, null, BootstrapLinkage.failure(target0));
            } catch (LinkageError e0) {
                linked = BootstrapLinkage.keep(1, null, e0);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static Block createAndRegisterBlock(ResourceKey<Block> key, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties settings) {
        // setId runs before the factory, so the constructed block receives properties that already
        // carry its key.
        Block block = factory.apply(settings.setId(key));
        if (!Objects.equals(PlatformBridge.PLATFORM_IMPL.getName2(), BlockRegistrar.stringTable[1]) && PlatformBridge.PLATFORM_IMPL.hasEntry(BlockRegistrar.stringTable[2])) {
            return Registry.register(BuiltInRegistries.BLOCK, key, block);
        }
        // Each possible state gets an ID in the global map and has its cached data initialized
        // before the block itself is registered.
        for (BlockState blockState : block.getStateDefinition().getPossibleStates()) {
            Block.BLOCK_STATE_REGISTRY.add(blockState);
            blockState.initCache();
        }
        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Type of the linked call site: one String in, one String out, matching the invokeExact call
     * in linkCallSite.
     */
    private static MethodType stringToStringType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    // Bootstrap for the string concatenation call site, with the last table entry as its constant.
    private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            // The table is filled by the static initializer, so this constant is already set when
            // the call site is linked.
            constants[0] = stringTable[3];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable undeclared) {
            // StringConcatException is a checked exception; rethrow lets it escape without a
            // throws clause.
            throw rethrow(undeclared);
        }
    }

    // Decodes the characters in place with a key that rolls per index.
    private static String decryptString(char[] data, long seed, int offset) {
        // The rolling key starts from the offset argument, so the same characters decode
        // differently for different offsets.
        int k = 0x7B28A421 ^ offset;
        for (int i = 0; i < data.length; ++i) {
            int mixed = k ^ (int) seed ^ ~i;
            int lo = offset - i * data.length;
            k = i + (-(mixed ^ lo) * offset & ~i);
            data[i] = (char)(data[i] ^ k);
            int step = i & 0xFF;
            // A right shift by -step uses only the low five bits, that is 32 - step, so together
            // with the left shift this rotates offset left by step. For example, step 3 moves the
            // top three bits to the bottom. The addition acts as an OR because the masked bits
            // never overlap.
            int lo1 = offset >>> -step;
            offset = lo1 + (offset << step & ~lo1);
            seed ^= (long) step;
        }
        return new String(data);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initStringTable() {
        // Each entry has its own seed and offset, each built by XORing two constants. The order
        // fixes which index each later use reads.
        stringTable[0] = decryptString("".toCharArray(), 0x74508f8878c0fa6aL ^ 0x74508f8878c1b333L, 567223353 ^ 0x1550955c);
        stringTable[1] = decryptString("".toCharArray(), 0x9e1304eb30796a35L ^ 0x9e1304eb30798c74L, 100210437 ^ 0x3a6f1da9);
        stringTable[2] = decryptString("".toCharArray(), 0x2059898f839bdaadL ^ 0x2059898f839aada6L, 24847861 ^ -1299486950);
        stringTable[3] = decryptString("".toCharArray(), 0xd0895a291d3470cfL ^ 0xd0895a291d34b62dL, 2025787521 ^ 27720656);
    }
}
