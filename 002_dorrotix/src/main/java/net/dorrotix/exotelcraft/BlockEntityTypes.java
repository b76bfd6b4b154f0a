/*
 * Builds a table of strings while the class initializes, then registers a series of block entity
 * types into the built-in block entity registry. Each type pairs an entity factory with the set of
 * blocks allowed to host it. `register` passes the name through `linkName` before the data-fixer
 * lookup and uses a namespace read from the table. `registerVanilla` uses the raw name and the
 * default namespace. `linkName` builds a `StringConcatFactory` call site once and caches it, along
 * with the method handle that builds it, in the two cells of `CallSiteLinkage`. Any linkage
 * failure is cached and rethrown on every later call.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.slf4j.Logger;

/**
 * The registered types live in static final fields, so every registration runs exactly once,
 * during class initialization.
 */
public class BlockEntityTypes<T extends BlockEntity> {
    /**
     * Filled only by `initStrings` and read by every field initializer below, by both register
     * methods and by `concatBootstrap`; index expressions are constant bitwise arithmetic
     * evaluated at compile time.
     */
    private static String[] strings = new String[(int) ((long) 1090949867 ^ 1090949874)];

    static {
        // Java runs static blocks and field initializers in textual order, so this must stay above
        // the registrations; moved below them, each `register` call would read a null slot as its
        // name.
        initStrings();
    }

    /**
     * Declared before the registrations because `register` and `registerVanilla` log through it
     * when a block list is empty; placed after them, that path would dereference a null logger.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * The registry key comes from the table slot, entities come from the supplier, and the listed
     * blocks become the type's valid-block set; the field name itself plays no part in the
     * registration.
     */
    public static final BlockEntityType<ExoTrappedChestEntity> PISTON_TYPE = register(strings[1876454746 & ~1876454734 | 0x6fd86d4e & ~1876454746], ExoTrappedChestEntity::new, ModBlocks.pistonBlock1, ModBlocks.pistonBlock2, ModBlocks.pistonBlock3, ModBlocks.pistonBlock4, ModBlocks.pistonBlock5);
    public static final BlockEntityType<SignBlockEntity> SIGN_TYPE = register(strings[(int) ((long) -454609482 ^ -454609476)], SignBlockEntity::new, ModBlocks.signBlock1);
    public static final BlockEntityType<CombinedBlockEntity> DAYLIGHT_DETECTOR_TYPE = register(strings[(int) ((long) -256482782 ^ -256482761)], CombinedBlockEntity::new, ExotelBlocks.woodenBassBlock);
    public static final BlockEntityType<ExoChiseledBookShelfEntity> BEACON_TYPE = register(strings[(int) ((long) -181969847 ^ -181969825)], ExoChiseledBookShelfEntity::new, ModBlocks.beaconBlock1, ModBlocks.beaconBlock2, ModBlocks.beaconBlock3, ModBlocks.beaconBlock4, ModBlocks.beaconBlock5);
    public static final BlockEntityType<BedBlockEntity> BED_TYPE = register(strings[(int) ((long) 21801993 ^ 21801999)], BedBlockEntity::new, ModBlocks.bedBlock1);
    public static final BlockEntityType<DimensionBlockEntity> BELL_TYPE = register(strings[(-1154538105 | 0xbb2f2582) & (~-1154538110 | ~-1154538105)], DimensionBlockEntity::new, ModBlocks.bellBlock1);
    public static final BlockEntityType<CustomChestBlockEntity> DECORATED_POT_TYPE = register(strings[(int) ((long) -1268417759 ^ -1268417746)], CustomChestBlockEntity::new, ModBlocks.decoratedPotBlock1);
    public static final BlockEntityType<SkullBlockEntity> SKULL_TYPE = register(strings[(273068456 | 0x1046b1a5) & (~273068453 | ~273068456)], SkullBlockEntity::new, ModBlocks.skullBlock1);
    public static final BlockEntityType<MobSpawnerBlockEntity> TRAPPED_CHEST_TYPE = register(strings[(int) ((long) -2067877227 ^ -2067877220)], MobSpawnerBlockEntity::new, ExotelBlocks.heavyStoneBlock);
    public static final BlockEntityType<ModBlockEntity> MOD_BLOCK_TYPE = register(strings[(int) ((long) -877928355 ^ -877928359)], ModBlockEntity::new, ModBlocks.modEntityBlock);
    /**
     * `Set.of` in `register` rejects duplicates with `IllegalArgumentException` and nulls with
     * `NullPointerException`, so every block in this long mixed list must be distinct and already
     * initialized when this line runs.
     */
    public static final BlockEntityType<ModSignBlockEntity> CHEST_TYPE = register(strings[(-2056542514 | 0x856ba6c6) - (-2056542514 & 0x856ba6c6)], ModSignBlockEntity::new, ModBlocks.chestBlock1, ModBlocks.chestBlock2, ModBlocks.chestBlock3, ModBlocks.chestBlock4, ModBlocks.chestBlock5, ModBlocks.chestBlock6, ModBlocks.chestBlock7, ModBlocks.chestBlock8, ModBlocks.chestBlock9, ModBlocks.chestBlock10, ExotelBlocks.solidLampBlock, ExotelBlocks.conditionalBulbBlock, ModBlocks.chestBlock11, ModBlocks.chestBlock12);
    public static final BlockEntityType<CustomHangingSignBlockEntity> SHULKER_BOX_TYPE = register(strings[(int) ((long) 312497539 ^ 312497536)], CustomHangingSignBlockEntity::new,
    ModBlocks.shulkerBlock1, ModBlocks.shulkerBlock2, ModBlocks.shulkerBlock3, ModBlocks.shulkerBlock4, ModBlocks.shulkerBlock5, ModBlocks.shulkerBlock6, ModBlocks.shulkerBlock7, ModBlocks.shulkerBlock8, ModBlocks.shulkerBlock9, ModBlocks.shulkerBlock10, ModBlocks.shulkerBlock11, ModBlocks.shulkerBlock12);
    public static final BlockEntityType<CustomChestBlockEntity2> HOPPER_TYPE = register(strings[(-1590792918 | 0xa12e6d38) - (-1590792918 & 0xa12e6d38)], CustomChestBlockEntity2::new, ModBlocks.hopperBlock1, ModBlocks.hopperBlock2, ModBlocks.hopperBlock3, ModBlocks.hopperBlock4, ModBlocks.hopperBlock5);
    public static final BlockEntityType<ExtraBlockEntity> EXTRA_BLOCK_TYPE = register(strings[101262049 & ~101262065 | 0x60922f1 & ~101262049], ExtraBlockEntity::new, ModBlocks.extraEntityBlock);
    public static final BlockEntityType<CampfireBlockEntity2> END_GATEWAY_TYPE = register(strings[(613006981 | 0x2489be94) - (613006981 & 0x2489be94)], CampfireBlockEntity2::new, ExotelBlocks.woodenPillarBlock);
    public static final BlockEntityType<ModSkullBlockEntity> CAMPFIRE_TYPE = register(strings[(217367304 | 0xcf4c303) - (217367304 & 0xcf4c303)], ModSkullBlockEntity::new, ModBlocks.campfireBlock1, ModBlocks.campfireBlock2);
    /**
     * From here on the types go through `registerVanilla`, so their identifiers use the default
     * namespace and their names skip `linkName`.
     */
    public static final BlockEntityType<LitContainerBlockEntity> BARREL_TYPE = registerVanilla(strings[(-425269479 | 0xe6a6e701) - (-425269479 & 0xe6a6e701)], LitContainerBlockEntity::new, ModBlocks.barrelBlock1);
    /**
     * This type's only valid block comes from the base game's `Blocks` class rather than from the
     * mod's own block holders.
     */
    public static final BlockEntityType<ResinFletchingBlockEntity> FLETCHING_TABLE_TYPE = registerVanilla(strings[(int) ((long) 1300664898 ^ 1300664917)], ResinFletchingBlockEntity::new, Blocks.FLETCHING_TABLE);
    public static final BlockEntityType<ChiselBlockEntity> CRAFTER_TYPE = registerVanilla(strings[(int) ((long) -1066227706 ^ -1066227704)], ChiselBlockEntity::new, ModBlocks.crafterBlock1);
    public static final BlockEntityType<DimensionBlockEntity2> BEEHIVE_TYPE = registerVanilla(strings[(int) ((long) -702533190 ^ -702533187)], DimensionBlockEntity2::new, ModBlocks.beehiveBlock1);
    public static final BlockEntityType<XpStorageBlockEntity> LECTERN_TYPE = registerVanilla(strings[(int) ((long) 273257107 ^ 273257088)], XpStorageBlockEntity::new, ModBlocks.lecternBlock1);
    public static final BlockEntityType<ScaleRuleBlockEntity> HANGING_SIGN_TYPE = registerVanilla(strings[(-301246479 | 0xee0b57fd) - (-301246479 & 0xee0b57fd)], ScaleRuleBlockEntity::new, ModBlocks.hangingSignBlock1);

    // Decodes an obfuscated string in place, character by character.
    private static String decryptString(char[] chars, long key, int seed) {
        // Each `(a | b) - (a & b)` in this method equals `a ^ b`, because the OR counts shared
        // bits once and the subtraction removes them; so `mask` starts as `base` XOR `seed`.
        int base = (int) ((long) -1981915995 ^ 1245095588);
        int mask = (base | seed) - (base & seed);
        for (int index = (int) ((long) -1043986025 ^ -1043986025); index < chars.length; index++) {
            // Only the low 32 bits of the long key take part in each step; the high bits persist
            // only through the XOR at the end of the loop.
            int keyBits = (int) key;
            int mixed = (mask | keyBits) - (mask & keyBits);
            int flip = (int) ((long) -163211225 ^ 163211224);
            int flipped = (index | flip) - (index & flip);
            // `a & ~b | b & ~a` is another XOR form, so `combined` is `mixed` XOR `flipped`.
            int combined = mixed & ~flipped | flipped & ~mixed;
            // The offset depends on both the position and the array length, so the same characters
            // decode differently in arrays of different lengths.
            int offset = seed - index * chars.length;
            // `~x + 1` is two's-complement negation, so the new mask is `index` plus the negated
            // `(combined ^ offset)`, times `seed`, with the bits of `index` cleared.
            mask = index + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~index);
            char c = chars[index];
            // XOR with the mask, truncated to 16 bits by the char cast, changes the array in
            // place; each caller passes a fresh array from `toCharArray`, so no literal or shared
            // buffer is altered.
            chars[index] = (char) ((c | mask) - (c & mask));
            // `(c | ~i) - ~i` equals `c & i`, so the shift amount is the constant masked by the
            // current index.
            int shift = ((int) ((long) -786367679 ^ -786367554) | ~index) - ~index;
            // `~(shift - 1)` equals `-shift`, and Java masks int shift counts to five bits, so
            // this keeps the top `shift` bits of `seed` moved down to the bottom.
            int high = seed >>> ~(shift - 1);
            // `high` and `seed << shift` share no bits, so the addition acts as OR and the line
            // rotates `seed` left by `shift`; a shift of zero leaves `seed` unchanged.
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Fills each table slot with one `decryptString` call, each with its own long key, computed as
     * the XOR of two constants, and its own int seed.
     */
    private static void initStrings() {
        strings[(342031611 | 0x1462fcfb) & (~342031611 | ~342031611)] = decryptString("".toCharArray(), 0xdf619ee3950a1c44L ^ 0xdf619ee3950a0f07L,
                1867682193 & ~-515456062 | 0xe146c3c2 & ~1867682193);
        strings[(671780244 | 0x280a8d95) - (671780244 & 0x280a8d95)] = decryptString("".toCharArray(), 0x4a6424c427ead88aL ^ 0x4a6424c427eb98e4L,
                (495981581 | 0x36af0b49) & (~917441353 | ~495981581));
        strings[(int) ((long) 1894138804 ^ 1894138806)] = decryptString("".toCharArray(), 0xae9fbe8b93630410L ^ 0xae9fbe8b9362474eL,
                (2050142807 | 0x5ffce232) - (2050142807 & 0x5ffce232));
        strings[(70457602 | 0x4331901) & (~70457601 | ~70457602)] = decryptString("".toCharArray(), 0x1314cfa4cbe619dL ^ 0x1314cfa4cbe7204L,
                (int) ((long) 861423102 ^ -1700177187));
        strings[(int) ((long) 1441984928 ^ 1441984932)] = decryptString("".toCharArray(), 0x8738bf3df360b4a8L ^ 0x8738bf3df360e82eL,
                (int) ((long) 1318594661 ^ -1619861665));
        strings[(int) ((long) 1627711021 ^ 1627711016)] = decryptString("".toCharArray(), 0xabaac67c24f6249bL ^ 0xabaac67c24f6a132L,
                (int) ((long) -1315975507 ^ 1142193927));
        strings[(-57013620 | 0xfc9a0a8a) - (-57013620 & 0xfc9a0a8a)] = decryptString("".toCharArray(), 0xfa8e891a7ab7aa74L ^ 0xfa8e891a7ab780c2L,
                (2048567385 | 0x46f89d5c) & (~1190698332 | ~2048567385));
        strings[(int) ((long) -158891340 ^ -158891341)] = decryptString("".toCharArray(), 0xddb809fa1d7586caL ^ 0xddb809fa1d75026cL,
                (int) ((long) -1520946311 ^ 1314281464));
        strings[(int) ((long) -562358297 ^ -562358289)] = decryptString("".toCharArray(), 0xa9c765d7e5417a15L ^ 0xa9c765d7e5413f3dL,
                1132356498 & ~1161586441 | 0x453c6709 & ~1132356498);
        strings[(-1919302873 | 0x8d99c32e) & (~-1919302866 | ~-1919302873)] = decryptString("".toCharArray(), 0x55f0ed6383e15f1bL ^ 0x55f0ed6383e13fabL,
                (1890503848 | 0x4f2fdbde) & (~1328536542 | ~1890503848));
        strings[(-140077101 | 0xf7a697d9) - (-140077101 & 0xf7a697d9)] = decryptString("".toCharArray(), 0x337999479ea36cb4L ^ 0x337999479ea3e10eL,
                2146254162 & ~2102626276 | 0x7d5387e4 & ~2146254162);
        strings[(int) ((long) -1543281273 ^ -1543281268)] = decryptString("".toCharArray(), 0x20cd875ceda1287dL ^ 0x20cd875ceda12332L,
                -804651584 & ~838868447 | 0x32001ddf & ~-804651584);
        strings[(-1041859645 | 0xc1e67bcf) - (-1041859645 & 0xc1e67bcf)] = decryptString("".toCharArray(), 0x56452b84bc7416c7L ^ 0x56452b84bc74c863L,
                (int) ((long) -819725702 ^ -171355690));
        strings[(-10670083 | 0xff5d2ff0) - (-10670083 & ~0xa2d00f)] = decryptString("".toCharArray(), 0x1a94f4f5991026b1L ^ 0x1a94f4f59910d9b5L,
                (-851117836 | 0x585db2ae) & (~1482535598 | ~-851117836));
        strings[(int) ((long) -1389094811 ^ -1389094805)] = decryptString("".toCharArray(), 0xfdd44460cf9f31ccL ^ 0xfdd44460cf9f8759L,
                (55189753 | 0x6baa31ea) - (55189753 & 0x6baa31ea));
        strings[(int) ((long) -960065763 ^ -960065774)] = decryptString("".toCharArray(), 0xa8d5e8b1c167178L ^ 0xa8d5e8b1c166574L,
                (int) ((long) -1732237321 ^ 951012526));
        strings[-264980601 & ~-264980585 | 0xf034b797 & ~-264980601] = decryptString("".toCharArray(), 0x500d3c7c82e9e023L ^ 0x500d3c7c82e9f838L,
                (1989878220 | 0x4cb06e52) & (~1286630994 | ~1989878220));
        strings[586281483 & ~586281498 | 0x22f1f21a & ~586281483] = decryptString("".toCharArray(), 0xf7f27ac21ae7ec0dL ^ 0xf7f27ac21ae759a8L,
                -671681164 & ~620785902 | 0x250070ee & ~-671681164);
        strings[(int) ((long) -282809225 ^ -282809243)] = decryptString("".toCharArray(), 0xee1e2d96199beec9L ^ 0xee1e2d96199b93d3L,
                -1108943713 & ~-624538816 | 0xdac64b40 & ~-1108943713);
        strings[(-1696897401 | 0x9adb6694) & (~-1696897388 | ~-1696897401)] = decryptString("".toCharArray(), 0x7e8d1708672f1ab9L ^ 0x7e8d1708672e7d97L,
                -1915717586 & ~-1119733957 | 0xbd42373b & ~-1915717586);
        strings[1466934537 & ~1466934557 | 0x576fa51d & ~1466934537] = decryptString("".toCharArray(), 0x9c48d19ae804301L ^ 0x9c48d19ae80cfaaL,
                (1741223004 | 0x92249435) - (1741223004 & 0x92249435));
        strings[(int) ((long) 701979089 ^ 701979076)] = decryptString("".toCharArray(), 0xd4e14cc3fa48611dL ^ 0xd4e14cc3fa48bbfcL,
                (-1808152336 | 0x6a1fd447) & (~1780470855 | ~-1808152336));
        strings[(int) ((long) 994261846 ^ 994261824)] = decryptString("".toCharArray(), 0xeb65ce647cd8edaaL ^ 0xeb65ce647cd9eae7L,
                (int) ((long) -1363627356 ^ -1921071960));
        strings[(1034866962 | 0x3daed105) & (~1034866949 | ~1034866962)] = decryptString("".toCharArray(), 0x2e1ead8671b86c95L ^ 0x2e1ead8671b86b52L,
                (int) ((long) 1492041653 ^ 2118567048));
        strings[(-626853943 | 0xdaa2f7d1) - (-626853943 & 0xdaa2f7d1)] = decryptString("".toCharArray(), 0xb1283e1051e06874L ^ 0xb1283e1051e03844L,
                (int) ((long) -1962406192 ^ 859414132));
    }

    // Lazily links the string-concatenation call site and applies it to the given name.
    private static String linkName(String name) {
        // Cell 0 holds the linked concatenation call site; a null cell means no thread has linked
        // it yet.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            try {
                // The argument list is lookup, name, type and recipe, so index 2 is
                // `linkNameType()`, which `site` compares against the built target's type.
                linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "", linkNameType(), ""), null);
            } catch (LinkageError error) {
                // The error is cached instead of thrown, so later calls rethrow the same error
                // from `get` without trying to link again.
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // `invokeExact` needs the call's type to match the target exactly, and the `(String)`
            // cast fixes the expected return type; this is why `site` insists the target has type
            // `(String)String`.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(name);
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked ones included, without wrapping it.
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static MethodHandle linkHandle() {
        // Cell 1 caches the bootstrap handle, so the reflective lookup runs at most once per
        // outcome.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                // Looks up a static method of this class whose type `(Lookup, String, MethodType,
                // String)CallSite` matches `concatBootstrap`'s signature.
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(BlockEntityTypes.class, "", linkHandleType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective exceptions are turned into the matching `LinkageError` so both
                // failure kinds are cached and replayed the same way.
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType linkHandleType() {
        // The parameter order must match what `site` passes: lookup, name, method type and recipe.
        Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType linkNameType() {
        Class[] parameters = new Class[]{String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * `StringConcatFactory` reads the recipe, putting call arguments at argument tags and entries
     * of `constants` at constant tags; here one slot of the constants array is filled from the
     * string table.
     */
    private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType methodType, String recipe) {
        try {
            Object[] constants = new Object[(394949704 | 0x178a7449) & (~394949705 | ~394949704)];
            constants[(int) ((long) -595200804 ^ -595200804)] = strings[(-614131274 | 0xdb6519b6) & (~-614131274 | ~-614131274)];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, methodType, recipe, constants);
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, leaves the method unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The generic throws clause lets a checked throwable escape unchecked through erasure; the
     * `RuntimeException` return type only lets callers write `throw rethrow(...)`, and the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Caches a computed value or the `LinkageError` that replaced it, so a failed link fails the
     * same way for every caller.
     */
    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            // `compareAndSet` lets only the first thread's result land; the re-read returns
            // whatever was stored, so racing threads all share one cached outcome even if several
            // computed it.
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached failure is thrown again on every access rather than being retried.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // Anything the bootstrap returns other than a `CallSite` is rejected with
                // `ClassCastException`.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The call site is accepted only when its target type equals the requested
                // `MethodType`; otherwise `WrongMethodTypeException` is thrown.
                if (((CallSite) made).getTarget().type().equals(arguments[2])) {
                    return made;
                }
                throw new WrongMethodTypeException();
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take at least two parameters with a `Lookup` first; otherwise
                // it fails before being invoked.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through `identity` of the requested class casts it to that
                // type, so a result of the wrong type fails here.
                return MethodHandles.identity((Class) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // An existing `LinkageError` cause is returned as is. Otherwise
            // `IllegalAccessException`, `NoSuchMethodException` and `NoSuchFieldException` map to
            // their `Error` counterparts, and anything else becomes
            // `IncompatibleClassChangeError`.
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
            // The new error's cause is the original's cause when one exists, else the reflective
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private static <T extends BlockEntity> BlockEntityType<T> registerVanilla(String name, BlockEntityType.BlockEntitySupplier<? extends T> supplier, Block... blocks) {
        // An empty block list only logs a warning; the type is still registered, with an empty
        // valid-block set.
        if (blocks.length == 0) {
            LOGGER.warn(strings[(int) ((long) -93171495 ^ -93171493)], name);
        }
        // Looks up the data-fixer type for this block entity name; the result is discarded, so the
        // call matters only for what it does internally.
        Util.fetchChoiceType(References.BLOCK_ENTITY, name);
        // `Set.of` throws on duplicate or null blocks, and the raw `BlockEntityType` and cast
        // leave the element type unchecked at compile time.
        return (BlockEntityType) Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace(name), new BlockEntityType(supplier, Set.of(blocks)));
    }

    private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntityType.BlockEntitySupplier<? extends T> supplier, Block... blocks) {
        if (blocks.length == 0) {
            LOGGER.warn(strings[(int) ((long) 1901276824 ^ 1901276826)], name);
        }
        // Unlike `registerVanilla`, the name goes through the cached concatenation call site
        // before the data-fixer lookup, while the identifier below uses the unmodified name.
        Util.fetchChoiceType(References.BLOCK_ENTITY, linkName(name));
        // The identifier's namespace comes from the string table rather than the default
        // namespace.
        return (BlockEntityType) Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.fromNamespaceAndPath(strings[(int) ((long) -632236413 ^ -632236414)], name), new BlockEntityType(supplier, Set.of(blocks)));
    }

    /**
     * Empty on purpose: calling any static method forces class initialization, so this call is
     * what runs every registration above, exactly once and at the caller's chosen moment.
     */
    public static void bootstrap() {
    }
}
