/*
 * Describes a location check for mining, loaded from data through a codec or assembled in code
 * with the nested Builder. Each criterion is optional. test() runs the criteria in a fixed order:
 * raw coordinates and dimension first, then the level's special-mine entry, then block-position
 * checks, and finally the required world effects. It stops at the first criterion that fails.
 * PositionPredicate groups the three coordinate bounds, so that all-unbounded coordinates are
 * stored as one empty Optional rather than three.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.advancements.criterion.BlockPredicate;
import net.minecraft.advancements.criterion.FluidPredicate;
import net.minecraft.advancements.criterion.LightPredicate;
import net.minecraft.advancements.criterion.MinMaxBounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * An empty Optional in any component means that criterion is not checked. An empty worldEffects
 * list means no world effect is required.
 */
public record MiningSpotPredicate(
        Optional<PositionPredicate> position,
        Optional<HolderSet<Biome>> biomes,
        Optional<HolderSet<Structure>> structures,
        Optional<ResourceKey<Level>> dimension,
        Optional<ResourceKey<PotionRecipe>> specialMine,
        Optional<Boolean> smokey,
        Optional<LightPredicate> light,
        Optional<BlockPredicate> block,
        Optional<FluidPredicate> fluid,
        Optional<Boolean> canSeeSky,
        List<Unlockable> worldEffects
) {
    // Codec field names are stored encoded and decoded once when the class loads, before the codec is built.
    private static String[] decodedStrings = new String[-53943486 & ~-53943479 | 0xfcc8e349 & ~-53943486];
    static {
        // Static initializers run in textual order, so this block must stay above CODEC. If it
        // were moved below, CODEC would be built while the array slots used as field keys were
        // still null.
        initStrings();
    }

    /**
     * Each criterion becomes an optional field keyed by an entry of decodedStrings. An absent
     * field decodes to Optional.empty(), except worldEffects, which falls back to an empty
     * immutable list, so a decoded predicate never holds a null list.
     */
    public static final Codec<MiningSpotPredicate> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    PositionPredicate.CODEC.optionalFieldOf(decodedStrings[(int) ((long) -4672429 ^ -4672427)]).forGetter(MiningSpotPredicate::getPosition),
                    RegistryCodecs.homogeneousList(Registries.BIOME)
                            .optionalFieldOf(decodedStrings[(1973138824 | 0x759bb58f) - (1973138824 & 0x759bb58f)]).forGetter(MiningSpotPredicate::getBiomes),
                    RegistryCodecs.homogeneousList(Registries.STRUCTURE)
                            .optionalFieldOf(decodedStrings[-1598796453 & ~-1598796456 | 0xa0b44d58 & ~-1598796453]).forGetter(MiningSpotPredicate::getStructures),
                    ResourceKey.codec(Registries.DIMENSION).optionalFieldOf(decodedStrings[(int) ((long) 908990521 ^ 908990513)]).forGetter(MiningSpotPredicate::getDimension),
                    ResourceKey.codec(ModRegistryKeys.targetRegistryKey).optionalFieldOf(decodedStrings[(int) ((long) 379112589 ^ 379112583)]).forGetter(MiningSpotPredicate::getSpecialMine),
                    Codec.BOOL.optionalFieldOf(decodedStrings[(int) ((long) -596901800 ^ -596901795)]).forGetter(MiningSpotPredicate::getSmokey),
                    LightPredicate.CODEC.optionalFieldOf(decodedStrings[(int) ((long) -1278642180 ^ -1278642179)]).forGetter(MiningSpotPredicate::getLight),
                    BlockPredicate.CODEC.optionalFieldOf(decodedStrings[(int) ((long) -2139917032 ^ -2139917028)]).forGetter(MiningSpotPredicate::getBlock),
                    FluidPredicate.CODEC.optionalFieldOf(decodedStrings[(458502995 | 0x1b543353) - (458502995 & 0x1b543353)]).forGetter(MiningSpotPredicate::getFluid),
                    Codec.BOOL.optionalFieldOf(decodedStrings[-391132830 & ~-391132832 | 0xe8afc960 & ~-391132830]).forGetter(MiningSpotPredicate::getCanSeeSky),
                    Unlockable.CODEC.listOf().optionalFieldOf(decodedStrings[(int) ((long) 28840600 ^ 28840593)], List.of()).forGetter(MiningSpotPredicate::getWorldEffects)
            ).apply(instance, MiningSpotPredicate::new)
    );

    /**
     * This getter and the ones below return the same values as the record accessors. They are
     * referenced by CODEC's forGetter calls, so changing a return type here would break encoding.
     */
    public Optional<Boolean> getSmokey() {
        return smokey;
    }

    public Optional<BlockPredicate> getBlock() {
        return block;
    }

    public Optional<FluidPredicate> getFluid() {
        return fluid;
    }

    public Optional<LightPredicate> getLight() {
        return light;
    }

    public Optional<ResourceKey<Level>> getDimension() {
        return dimension;
    }

    public List<Unlockable> getWorldEffects() {
        return worldEffects;
    }

    public Optional<ResourceKey<PotionRecipe>> getSpecialMine() {
        return specialMine;
    }

    public Optional<Boolean> getCanSeeSky() {
        return canSeeSky;
    }

    public Optional<HolderSet<Structure>> getStructures() {
        return structures;
    }

    public Optional<HolderSet<Biome>> getBiomes() {
        return biomes;
    }

    public Optional<PositionPredicate> getPosition() {
        return position;
    }

    /**
     * Returns true only when every present criterion accepts the point. Position and dimension use
     * no world lookup and are checked first, so cheap rejections happen before the casts and chunk
     * queries further down.
     */
    public boolean test(ServerLevel serverLevel, double x, double y, double z) {
        // Coordinates are tested as raw doubles here, before they are turned into a block
        // position. For example, bounds of y 0..64 reject a test at y = 70.5 regardless of the
        // other criteria.
        if (this.position.isPresent() && !this.position.get().matches2(x, y, z)) {
            return false;
        } else if (this.dimension.isPresent() && this.dimension.get() != serverLevel.dimension()) {
            return false;
        } else {
            // The level is cast to ExotelMineAccess on every call that gets this far, even when
            // this predicate sets no special mine, so the level passed in must implement that
            // interface. The level's entry is turned into a registry key, and the result is empty
            // if the entry is missing or has no key in the registry.
            Optional<ResourceKey<PotionRecipe>> resourcekey = ((ExotelMineAccess) serverLevel).specialMine().flatMap(ModRegistries.STAT_REGISTRY::getResourceKey);
            // When specialMine is set, the level must report a key and that key must be the same
            // reference. For example, a level with no special mine fails any predicate that names
            // one.
            if (this.specialMine.isPresent() && (resourcekey.isEmpty() || this.specialMine.get() != resourcekey.get())) return false;
            // containing() floors each coordinate, so (-0.5, 10.2, 3.9) becomes block (-1, 10, 3).
            // The checks below use this block position rather than the raw doubles.
            BlockPos blockpos = BlockPos.containing(x, y, z);
            // The biome, structure and smoke checks all require a loaded chunk and fail when it is
            // not loaded, rather than reading unloaded data.
            boolean flag = serverLevel.isLoaded(blockpos);
            if (this.biomes.isPresent() && (!flag || !this.biomes.get().contains(serverLevel.getBiome(blockpos)))) {
                return false;
            } else if (this.structures.isPresent() && (!flag || !serverLevel.structureManager().getStructureWithPieceAt(blockpos, this.structures.get()).isValid())) {
                return false;
            } else if (this.smokey.isPresent() && (!flag || this.smokey.get() != CampfireBlock.isSmokeyPos(serverLevel, blockpos))) {
                return false;
            } else if (this.light.isPresent() && !this.light.get().matches(serverLevel, blockpos)) {
                return false;
            } else if (this.block.isPresent() && !this.block.get().matches(serverLevel, blockpos)) {
                return false;
            } else if (this.fluid.isPresent() && !this.fluid.get().matches(serverLevel, blockpos)) {
                return false;
            } else if (this.canSeeSky.isPresent() && this.canSeeSky.get() != serverLevel.canSeeSky(blockpos)) {
                return false;
            } else {
                // Every listed effect must be active in the level. The cast to GridDimension only
                // happens when the list is non-empty, so a predicate without world effects also
                // works on levels that do not implement GridDimension.
                for (Unlockable effect : this.worldEffects) {
                    if(!((GridDimension) serverLevel).isActive(effect)) return false;
                }

                // Reached only when every present criterion has passed, including a predicate with
                // no criteria at all.
                return true;
            }
        }
    }

    /**
     * Collects criteria with chained calls and produces an immutable predicate in build(). The
     * static for* methods each start a fresh builder with one criterion already set.
     */
    public static class Builder {
        /**
         * Coordinate bounds start unbounded. build() turns three unbounded axes into no position
         * check at all.
         */
        private MinMaxBounds.Doubles x = MinMaxBounds.Doubles.ANY;
        private MinMaxBounds.Doubles y = MinMaxBounds.Doubles.ANY;
        private MinMaxBounds.Doubles z = MinMaxBounds.Doubles.ANY;
        private Optional<HolderSet<Biome>> biomes = Optional.empty();
        private Optional<HolderSet<Structure>> structures = Optional.empty();
        private Optional<ResourceKey<Level>> dimension = Optional.empty();
        private Optional<ResourceKey<PotionRecipe>> specialMine = Optional.empty();
        private Optional<Boolean> smokey = Optional.empty();
        private Optional<LightPredicate> light = Optional.empty();
        private Optional<BlockPredicate> block = Optional.empty();
        private Optional<FluidPredicate> fluid = Optional.empty();
        private Optional<Boolean> canSeeSky = Optional.empty();
        /**
         * Mutable so that addWorldEffects can append across several calls. build() copies it, so
         * the builder can keep being used afterwards.
         */
        private List<Unlockable> worldEffects = new ArrayList<>();

        /**
         * Equivalent to calling the constructor. It exists so the static shortcuts can chain from
         * it.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder withX(MinMaxBounds.Doubles x) {
            this.x = x;
            return this;
        }

        public Builder withY(MinMaxBounds.Doubles y) {
            this.y = y;
            return this;
        }

        public Builder withZ(MinMaxBounds.Doubles z) {
            this.z = z;
            return this;
        }

        public Builder biomes(HolderSet<Biome> biomes) {
            this.biomes = Optional.of(biomes);
            return this;
        }

        /**
         * Wraps a single holder in a direct set, so only that exact biome matches.
         */
        public static Builder forBiome(Holder<Biome> biome) {
            return create().biomes(HolderSet.direct(biome));
        }

        public Builder structures(HolderSet<Structure> structures) {
            this.structures = Optional.of(structures);
            return this;
        }

        public static Builder forStructure(Holder<Structure> structure) {
            return create().structures(HolderSet.direct(structure));
        }

        public static Builder forDimension(ResourceKey<Level> dimension) {
            return create().dimension(dimension);
        }

        public static Builder forY(MinMaxBounds.Doubles y) {
            return create().withY(y);
        }

        public Builder dimension(ResourceKey<Level> dimension) {
            this.dimension = Optional.of(dimension);
            return this;
        }

        /**
         * Sets the special-mine key that test() compares against the level's own entry. Calling it
         * again replaces the earlier key.
         */
        public Builder specialMine2(ResourceKey<PotionRecipe> specialMine) {
            this.specialMine = Optional.of(specialMine);
            return this;
        }

        public Builder smokey(boolean smokey) {
            this.smokey = Optional.of(smokey);
            return this;
        }

        /**
         * The nested builder is built right away, so changes made to it after this call are not
         * seen by this builder.
         */
        public Builder light(LightPredicate.Builder light) {
            this.light = Optional.of(light.build());
            return this;
        }

        public Builder block(BlockPredicate.Builder block) {
            this.block = Optional.of(block.build());
            return this;
        }

        public Builder fluid(FluidPredicate.Builder fluid) {
            this.fluid = Optional.of(fluid.build());
            return this;
        }

        public Builder canSeeSky(boolean canSeeSky) {
            this.canSeeSky = Optional.of(canSeeSky);
            return this;
        }

        /**
         * Appends in order and keeps duplicates. A duplicate only repeats the same isActive check
         * in test().
         */
        public Builder addWorldEffects(Unlockable... worldEffects) {
            this.worldEffects.addAll(Arrays.asList(worldEffects));
            return this;
        }

        /**
         * The position Optional is worked out here from the three bounds, not stored in the
         * builder.
         */
        public MiningSpotPredicate build() {
            Optional<PositionPredicate> optional = PositionPredicate.ofBounds(this.x, this.y, this.z);
            // List.copyOf gives the predicate its own immutable snapshot of the effects. Later
            // addWorldEffects calls on this builder therefore do not change predicates that were
            // already built, and a null effect makes build() throw.
            return new MiningSpotPredicate(optional, this.biomes, this.structures, this.dimension, this.specialMine, this.smokey, this.light, this.block, this.fluid, this.canSeeSky, List.copyOf(worldEffects));
        }
    }

    /**
     * Holds an inclusive-or-unbounded range for each axis. Its CODEC is nested inside the outer
     * CODEC as the position field.
     */
    record PositionPredicate(
            MinMaxBounds.Doubles x,
            MinMaxBounds.Doubles y,
            MinMaxBounds.Doubles z
    ) {
        /**
         * Holds this record's codec field keys. It is filled by the static block below when the
         * record class is first initialized, which happens at the latest when the outer CODEC
         * reads PositionPredicate.CODEC.
         */
        private static String[] positionStrings = new String[(174555801 | 0xa67829a) & (~174555802 | ~174555801)];
        static {
            initPositionStrings();
        }

        /**
         * A missing axis in the data decodes as ANY, so data giving only y still produces a
         * predicate whose x and z accept everything.
         */
        public static final Codec<PositionPredicate> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                MinMaxBounds.Doubles.CODEC.optionalFieldOf(positionStrings[(int) ((long) 691852850 ^ 691852850)], MinMaxBounds.Doubles.ANY).forGetter(PositionPredicate::getXBounds),
                                MinMaxBounds.Doubles.CODEC.optionalFieldOf(positionStrings[(int) ((long) -1777118425 ^ -1777118427)], MinMaxBounds.Doubles.ANY).forGetter(PositionPredicate::getYBounds),
                                MinMaxBounds.Doubles.CODEC.optionalFieldOf(positionStrings[(-1680458979 | 0x9bd63b1c) & (~-1680458980 | ~-1680458979)], MinMaxBounds.Doubles.ANY).forGetter(PositionPredicate::getZBounds)
                        )
                        .apply(instance, PositionPredicate::new)
        );

        /**
         * Returns empty when no axis is constrained, which makes test() skip the position check
         * entirely. Otherwise all three bounds are kept, including the unbounded ones.
         */
        static Optional<PositionPredicate> ofBounds(MinMaxBounds.Doubles x, MinMaxBounds.Doubles y, MinMaxBounds.Doubles z) {
            return x.isAny() && y.isAny() && z.isAny()
                    ? Optional.empty()
                    : Optional.of(new PositionPredicate(x, y, z));
        }
        /**
         * All three axes must match, so a single axis out of range rejects the point. An ANY axis
         * accepts every value.
         */
        public boolean matches2(double x, double y, double z) {
            return this.x.matches(x) && this.y.matches(y) && this.z.matches(z);
        }

        public MinMaxBounds.Doubles getXBounds() {
            return x;
        }

        public MinMaxBounds.Doubles getYBounds() {
            return y;
        }

        public MinMaxBounds.Doubles getZBounds() {
            return z;
        }

        /**
         * Overwrites the given char array in place and returns a new String built from the result.
         * Each character is XORed, written here as (c & ~m) | (m & ~c), with a mask recomputed
         * from the key, the index, the array length and the running seed. The seed and key change
         * after every character, so each output character depends on the steps before it as well
         * as its own position.
         */
        private static String decodePositionString(char[] chars, long key, int seed) {
            int base = (1991865462 | 0xf014e01e) & (~-267067362 | ~1991865462);
            int mask = base & ~seed | seed & ~base;
            for (int index = (int) ((long) -1084638954 ^ -1084638954); index < chars.length; index++) {
                int keyBits = (int) key;
                int mixed = (mask | keyBits) & (~keyBits | ~mask);
                int flip = (int) ((long) 1690190986 ^ -1690190987);
                int flippedIndex = index & ~flip | flip & ~index;
                int combined = mixed & ~flippedIndex | flippedIndex & ~mixed;
                int offset = seed - index * chars.length;
                mask = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~index);
                char c = chars[index];
                chars[index] = (char) (c & ~mask | mask & ~c);
                int shift = ((int) ((long) -471830556 ^ -471830757) | ~index) - ~index;
                int high = seed >>> ~(shift - 1);
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        /**
         * Fills the array once. The slot indices computed here line up with the indices that CODEC
         * reads.
         */
        private static void initPositionStrings() {
            positionStrings[(-1805633135 | 0x94603991) & (~-1805633135 | ~-1805633135)] = decodePositionString("".toCharArray(), 0xf29dccbe74c15f2eL ^ 0xf29dccbe74c05409L, (1305232927 | 0x5dc284ba) - (1305232927 & 0x5dc284ba));
            positionStrings[(int) ((long) 1338093776 ^ 1338093777)] = decodePositionString("".toCharArray(), 0xc07338ee44666e38L ^ 0xc07338ee4466cdaaL, 623555639 & ~1436758753 | 0x55a332e1 & ~623555639);
            positionStrings[(int) ((long) 1286362170 ^ 1286362168)] = decodePositionString("".toCharArray(), 0xf53b602ff30635ceL ^ 0xf53b602ff306e5a6L, (int) ((long) 467537349 ^ 1987499915));
        }
    }

    /**
     * Follows the same sequence of per-character steps as decodePositionString, written with the
     * identity (a | b) - (a & b) == a ^ b, and likewise overwrites the array it is given.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int base = -1635064940 & ~-1328134305 | 0xb0d6475f & ~-1635064940;
        int mask = base & ~seed | seed & ~base;

        for (int index = (1207769694 | 0x47fd1a5e) & (~1207769694 | ~1207769694); index < chars.length; index++) {
            int keyBits = (int) key;
            int mixed = (mask | keyBits) - (mask & keyBits);
            int flip = (int) ((long) 775691872 ^ -775691873);
            int flippedIndex = (index | flip) - (index & flip);
            int combined = (mixed | flippedIndex) - (mixed & flippedIndex);
            int offset = seed - index * chars.length;
            mask = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) ((c | mask) - (c & mask));
            int shift = ((int) ((long) 1970938651 ^ 1970938852) | ~index) - ~index;
            int high = seed >>> ~shift + 1;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Called only from the static block above. It writes each slot of decodedStrings once, and
     * after that the array is only read by CODEC.
     */
    private static void initStrings() {
        decodedStrings[(int) ((long) -944008784 ^ -944008784)] = decodeString("".toCharArray(), 0x4d1ff7be91fef236L ^ 0x4d1ff7be91fe7a20L, (int) ((long) 1256606722 ^ 1069053746));
        decodedStrings[-626090716 & ~-626090715 | 0xdaae9d25 & ~-626090716] = decodeString("".toCharArray(), 0xadda81909ae319f1L ^ 0xadda81909ae21d89L, (-885954077 | 0xef042e46) - (-885954077 & 0xef042e46));
        decodedStrings[-325196054 & ~-325196056 | 0xec9de6e8 & ~-325196054] = decodeString("".toCharArray(), 0x50c3bf847313b8d9L ^ 0x50c3bf847312ff88L, (int) ((long) -1165175866 ^ 649509835));
        decodedStrings[(int) ((long) -1347620587 ^ -1347620586)] = decodeString("".toCharArray(), 0xf5f351e112429edaL ^ 0xf5f351e11243a9abL, (73948873 | 0x94801991) - (73948873 & 0x94801991));
        decodedStrings[1926644574 & ~1926644570 | 0x72d6435a & ~1926644574] = decodeString("".toCharArray(), 0xf1db34c3c65c9035L ^ 0xf1db34c3c65daa06L, (-1089196195 | 0x61ee7edb) & (~1643019995 | ~-1089196195));
        decodedStrings[(-1084031128 | 0xbf62ff6d) - (-1084031128 & 0xbf62ff6d)] = decodeString("".toCharArray(), 0x5872b0ebf2c154f1L ^ 0x5872b0ebf2c1c6d2L, (2112333707 | 0xadad23d7) & (~-1381162025 | ~2112333707));
        decodedStrings[137851166 & ~137851160 | 0x8377118 & ~137851166] = decodeString("".toCharArray(), 0x88b09e74968050beL ^ 0x88b09e749680e656L, 2118392866 & ~355217272 | 0x152c2f78 & ~2118392866);
        decodedStrings[(1575480276 | 0x5de7ebd3) - (1575480276 & 0x5de7ebd3)] = decodeString("".toCharArray(), 0x88855e41b559431bL ^ 0x88855e41b559ad61L, 241552567 & ~-1044284884 | 0xc1c17a2c & ~241552567);
        decodedStrings[(int) ((long) 344370557 ^ 344370549)] = decodeString("".toCharArray(), 0xf1ef90122974e4f5L ^ 0xf1ef901229745cd6L, 1170288449 & ~343330089 | 0x1476cd29 & ~1170288449);
        decodedStrings[858426460 & ~858426453 | 0x332a8c55 & ~858426460] = decodeString("".toCharArray(), 0xa4914e6dbd44f73cL ^ 0xa4914e6dbd44a53fL, (int) ((long) -2033900078 ^ 1920356178));
        decodedStrings[266439486 & ~266439476 | 0xfe18b34 & ~266439486] = decodeString("".toCharArray(), 0x3c4970685a44efcdL ^ 0x3c4970685a45c9a7L, -742663300 & ~-1420854199 | 0xab4f7c49 & ~-742663300);
    }
}
