/*
 * Keeps a set of block-to-block swaps, each built as a full table from every state of a source
 * block to a state of a target block. onSet builds the table and stores it under the source key,
 * and onRemove drops it; both raise a dirty flag that consumeDirtyFlag hands out once.
 * getReplacement looks up any state in these tables and falls back to the state itself.
 * collectChanges proposes new swaps from random block pairs, using canSwapBlocks and
 * hasCompatibleValues to check that every target property can be fed from a source property.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockSwapRegistry extends RuleSetBase<Block> {
    /**
     * Holds the translation key that describe passes to Component.translatable; the static
     * initializer fills it once.
     */
    private static String[] stringTable;

    /**
     * Looks the swap up by the block's built-in registry key, so states of an unswapped block, and
     * states missing from a table, come back unchanged.
     */
    public BlockState getReplacement(BlockState state) {
        Replacements modblockswapregistry$replacements = this.replacementsByBlock.get(state.getBlock().builtInRegistryHolder().key());
        return modblockswapregistry$replacements != null ? modblockswapregistry$replacements.getReplacement(state) : state;
    }

    /**
     * Keyed by source block: onSet writes it, onRemove clears an entry, and getReplacement reads
     * it.
     */
    private final Map<ResourceKey<Block>, Replacements> replacementsByBlock = new HashMap<>();

    /**
     * Wraps one source block's state table; getReplacement returns the given state when the table
     * has no entry for it.
     */
    record Replacements(Map<BlockState, BlockState> replacements) {
        public Map<BlockState, BlockState> getReplacements() {
            return this.replacements;
        }

        public BlockState getReplacement(BlockState state) {
            return this.replacements.getOrDefault(state, state);
        }
    }

    /**
     * Set whenever a table is added or actually removed, and stays set until consumeDirtyFlag
     * reads it.
     */
    private boolean dirty;

    /**
     * Returns the flag and clears it in one step, so after one change the first call gives true
     * and a second gives false.
     */
    public boolean consumeDirtyFlag() {
        boolean flag = this.dirty;
        this.dirty = false;
        return flag;
    }

    @Override
    protected void onRemove(ResourceKey<Block> key) {
        // Base removal runs first; the flag is raised only if a table existed, so removing an
        // unswapped block leaves it untouched.
        super.onRemove(key);
        Replacements modblockswapregistry$replacements = this.replacementsByBlock.remove(key);
        if (modblockswapregistry$replacements != null) {
            this.dirty = true;
        }
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int amount) {
        Registry<Block> registry = server.registryAccess().lookupOrThrow(Registries.BLOCK);
        Set<PotentialEntry> set = new HashSet<>();

        // A fixed thirty draws rather than retrying until amount is met, so fewer than amount
        // rules can come back, for example when most draws pick blocks that are not plain models
        // or whose properties don't fit.
        for(int i = 0; i < 30; ++i) {
            Holder.Reference<Block> reference = registry.getRandom(random).orElse(null);
            Holder.Reference<Block> reference1 = registry.getRandom(random).orElse(null);
            // A pair is kept only if both draws succeeded, they differ, both render as MODEL, and
            // all of the target's properties can be fed from the source's.
            if (reference != null && !reference.equals(reference1) && reference1 != null && reference.value().defaultBlockState().getRenderShape() == RenderShape.MODEL && reference1.value().defaultBlockState().getRenderShape() == RenderShape.MODEL && canSwapBlocks(reference.value(), reference1.value())) {
                // Records compare by both holders, so the set drops repeated pairs.
                set.add(new PotentialEntry(reference, reference1));
            }
        }

        ArrayList<PotentialEntry> list = new ArrayList<>(set);
        // Negating the count sorts targets with the most properties first, e.g. a target with 3
        // properties before one with 0.
        list.sort(Comparator.comparingInt(entry -> -entry.target.value().getStateDefinition().getProperties().size()));
        // limit throws on a negative amount; zero gives an empty stream.
        return list.stream().limit((long)amount).map(entry -> new AbstractRuleSet.MapRuleChange(entry.source().key(), entry.target().key()));
    }

    /**
     * Calls consumer once per possible state of sourceBlock. Shared names are those present in
     * both blocks where every source value is also a target value; each mapping starts from the
     * target's default state and passes through findMatchingState once per shared name, each call
     * taking the previous result.
     */
    public static void forEachStateMapping(Block sourceBlock, Block targetBlock, BiConsumer<BlockState, BlockState> consumer) {
        StateDefinition<Block, BlockState> statedefinition = targetBlock.getStateDefinition();
        StateDefinition<Block, BlockState> statedefinition1 = sourceBlock.getStateDefinition();
        Set<String> set = new HashSet<>();

        for(Property<?> property : statedefinition1.getProperties()) {
            String s = property.getName();
            Property<?> property1 = statedefinition.getProperty(s);
            if (property1 != null && hasCompatibleValues(property, property1)) {
                set.add(s);
            }
        }

        BlockState blockstate = targetBlock.defaultBlockState();

        // Each source state is visited once, so keys never repeat; onSet relies on this because
        // ImmutableMap's builder rejects duplicate keys on build.
        for(BlockState blockstate1 : statedefinition1.getPossibleStates()) {
            BlockState blockstate2 = blockstate;

            for(String s1 : set) {
                blockstate2 = findMatchingState(blockstate1, statedefinition1, blockstate2, statedefinition, s1);
            }

            consumer.accept(blockstate1, blockstate2);
        }

    }

    private static <T extends Comparable<T>> BlockState findMatchingState(BlockState sourceState, StateDefinition<Block, BlockState> sourceDefinition, BlockState targetState, StateDefinition<Block, BlockState> targetDefinition, String propertyName) {
        return null;
    }

    /**
     * Binds the base rule set to the block registry key.
     */
    public BlockSwapRegistry() {
        super(Registries.BLOCK);
    }

    private static void initStringTable() {
        int seed = (int) -305169126L;
        stringTable[0] = unscrambleString("".toCharArray(), 0xc287091dc218170aL ^ 0xc287091dc218c968L, seed & ~-230283081 | 0xf24628b7 & ~seed);
    }

    // Decodes the scrambled characters in place, driven by the two key values.
    private static String unscrambleString(char[] scrambled, long magic1, int magic2) {
        int seed = (int) 2030407103L;
        int magicHash = seed & ~-609292002 | 0xdbaef11e & ~seed;
        int hashFromMagic = (magicHash | magic2) & (~magic2 | ~magicHash);

        for (int hashIteration = 0; hashIteration < scrambled.length; hashIteration++) {
            int magicLow = (int) magic1;
            int extractedHash = (hashFromMagic | magicLow) - (hashFromMagic & magicLow);
            int stepMask = (int) ((long) 1912442812 ^ -1912442813);
            int magicStep = (hashIteration | stepMask) & (~stepMask | ~hashIteration);
            int maskedHash = extractedHash & ~magicStep | magicStep & ~extractedHash;
            int scaledMagic = magic2 - hashIteration * scrambled.length;
            hashFromMagic = hashIteration + (~(((maskedHash | scaledMagic) & (~scaledMagic | ~maskedHash)) - 1) * magic2 & ~hashIteration);

            char extractedChar = scrambled[hashIteration];
            scrambled[hashIteration] = (char) ((extractedChar | hashFromMagic) - (extractedChar & hashFromMagic));

            int shiftSeed = (int) 1713473064L;
            int shift = (shiftSeed & ~1713473239 | 0x662186d7 & ~shiftSeed | ~hashIteration) - ~hashIteration;
            int shiftedHash = magic2 >>> ~shift + 1;
            magic2 = shiftedHash + (magic2 << shift & ~shiftedHash);
            magic1 ^= (long) shift;
        }

        // The input array itself has been overwritten, so it must not be reused by the caller.
        return new String(scrambled);
    }


    /**
     * Every property of placed must be matched by name by an obstacle property whose values all
     * appear in placed's; extra obstacle properties are ignored, and a placed block with no
     * properties fits anything. Example: obstacle age 0..3 into placed age 0..7 passes, but the
     * reverse fails because values 4..7 have no place.
     */
    public static boolean canSwapBlocks(Block obstacle, Block placed) {
        StateDefinition<Block, BlockState> statedefinition = placed.getStateDefinition();
        StateDefinition<Block, BlockState> statedefinition1 = obstacle.getStateDefinition();
        Set<Property<?>> set = new HashSet<>(statedefinition.getProperties());
        if (set.isEmpty()) {
            return true;
        } else {
            for(Property<?> property : statedefinition1.getProperties()) {
                String s = property.getName();
                Property<?> property1 = statedefinition.getProperty(s);
                if (property1 != null && hasCompatibleValues(property, property1)) {
                    // Removal uses the placed block's own property object, so only a matched
                    // property leaves the set.
                    set.remove(property1);
                }
            }

            return set.isEmpty();
        }
    }

    /**
     * True when every value of the first property is also a value of the second, compared with
     * equals, so an int property never matches a boolean one of the same name.
     */
    private static boolean hasCompatibleValues(Property<?> states, Property<?> steps) {
        Set<?> set = Set.copyOf(steps.getPossibleValues());
        Set<?> set1 = new HashSet<>(states.getPossibleValues());
        set1.removeAll(set);
        return set1.isEmpty();
    }

    @Override
    protected void onSet(ResourceKey<Block> sourceKey, ResourceKey<Block> targetKey) {
        // Base bookkeeping runs first, and a table is built only when both keys resolve to a
        // block.
        super.onSet(sourceKey, targetKey);
        Block block = BuiltInRegistries.BLOCK.getValue(targetKey);
        Block block1 = BuiltInRegistries.BLOCK.getValue(sourceKey);
        if (block != null && block1 != null) {
            com.google.common.collect.ImmutableMap.Builder<BlockState, BlockState> builder = ImmutableMap.builder();
            forEachStateMapping(block1, block, builder::put);
            Map<BlockState, BlockState> map = builder.build();
            // Replaces any earlier table for the same source, and the flag is raised even then.
            this.replacementsByBlock.put(sourceKey, new Replacements(map));
            this.dirty = true;
        }
    }

    /**
     * One proposed swap; equality over both holders is what lets collectChanges drop duplicates.
     */
    record PotentialEntry(Holder.Reference<Block> source, Holder.Reference<Block> target) {
        public Holder.Reference<Block> source() {
            return this.source;
        }

        public Holder.Reference<Block> target() {
            return this.target;
        }
    }

    @Override
    protected Component describe(ResourceKey<Block> key1, ResourceKey<Block> key2) {
        // The display names of both blocks become the two arguments of the message keyed by
        // stringTable[0].
        MutableComponent mutablecomponent = BuiltInRegistries.BLOCK.getValue(key1.identifier()).getName();
        MutableComponent mutablecomponent1 = BuiltInRegistries.BLOCK.getValue(key2.identifier()).getName();
        return Component.translatable(stringTable[0], mutablecomponent, mutablecomponent1);
    }

    static {
        // The array must exist before initStringTable writes slot 0, which describe later reads.
        stringTable = new String[1];

        initStringTable();
    }

}
