/*
 * Holds the mod's hoe-tilling rules for its own ground blocks and merges them into HoeItem's
 * tilling table. Two identity maps are filled once during class initialisation. One pairs each
 * block with an air-above condition and an action that swaps in a target state; the other pairs
 * the same blocks with that condition and the bare target state. registerHoeTillables copies
 * HoeItem's current table through a mixin accessor, overlays the action map and installs the copy.
 * It does so only when the platform name matches an entry of a string table that a later static
 * block decodes.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.dorrotix.exotelcraft.mixin.access.HoeItemAccessor;
import net.minecraft.util.Util;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class HoeTillingRegistry {
    /**
     * Keyed by block identity; each pair holds the air-above check and the HoeItem.changeIntoState
     * consumer that replaces the block.
     */
    public static final Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> tillingActions;

    /**
     * Same keys and conditions as tillingActions, but it holds the resulting BlockState itself
     * instead of a consumer.
     */
    public static final Map<Block, Pair<Predicate<UseOnContext>, BlockState>> tillingResults;

    public static void registerHoeTillables() {
        if (PlatformBridge.PLATFORM_IMPL.getName2().equals(getString(2))) {
            ExotelcraftMod.LOGGER.debug(getString(0));

            // Copying into a fresh IdentityHashMap keeps HoeItem's existing entries; putAll then
            // replaces any entry already present for the same block with the mod's rule.
            Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> actions = new IdentityHashMap<>(HoeItemAccessor.getTILLABLES());
            actions.putAll(tillingActions);

            // Installs the merged copy in place of HoeItem's table.
            HoeItemAccessor.setTILLABLES(actions);
            ExotelMod.logIfEnabled(getString(1));
        }
    }

    static {
        tillingActions = Util.make(new IdentityHashMap<>(), (map) -> {
            // These first six blocks till into FARMLAND, and only when there is air above them.
            map.put(ModBlocks.GRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.FARMLAND.defaultBlockState())));
            map.put(ModBlocks.DIRT, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.FARMLAND.defaultBlockState())));
            map.put(ModBlocks.DIRT_PATH, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.FARMLAND.defaultBlockState())));
            map.put(ModBlocks.PODZOL, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.FARMLAND.defaultBlockState())));
            map.put(ModBlocks.MYCELIUM, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.FARMLAND.defaultBlockState())));
            map.put(ModBlocks.MUD, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.FARMLAND.defaultBlockState())));
            // Coarse dirt, rooted dirt and both moss blocks become TILLED_DIRT rather than
            // FARMLAND.
            map.put(ModBlocks.COARSE_DIRT, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.TILLED_DIRT.defaultBlockState())));
            map.put(ModBlocks.ROOTED_DIRT, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.TILLED_DIRT.defaultBlockState())));
            map.put(ModBlocks.MOSS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.TILLED_DIRT.defaultBlockState())));
            map.put(ModBlocks.PALE_MOSS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.TILLED_DIRT.defaultBlockState())));
        });

        // Mirrors tillingActions entry for entry; a block added to one map and not the other makes
        // the two maps give different answers.
        tillingResults = Util.make(new IdentityHashMap<>(), (map) -> {
            map.put(ModBlocks.GRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.FARMLAND.defaultBlockState()));
            map.put(ModBlocks.DIRT, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.FARMLAND.defaultBlockState()));
            map.put(ModBlocks.DIRT_PATH, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.FARMLAND.defaultBlockState()));
            map.put(ModBlocks.PODZOL, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.FARMLAND.defaultBlockState()));
            map.put(ModBlocks.MYCELIUM, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.FARMLAND.defaultBlockState()));
            map.put(ModBlocks.MUD, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.FARMLAND.defaultBlockState()));
            map.put(ModBlocks.COARSE_DIRT, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.TILLED_DIRT.defaultBlockState()));
            map.put(ModBlocks.ROOTED_DIRT, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.TILLED_DIRT.defaultBlockState()));
            map.put(ModBlocks.MOSS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.TILLED_DIRT.defaultBlockState()));
            map.put(ModBlocks.PALE_MOSS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.TILLED_DIRT.defaultBlockState()));
        });
    }

    // Decodes a string table entry in place
    private static String decrypt(char[] chars, long K, int S) {
        // The mask starts as a constant XORed with S; inside the loop it is rebuilt for each
        // character from the low 32 bits of K, the index, S and the array length.
        int seedMask = (int) ((long) -430021316 ^ -645416253);
        int mask = (seedMask | S) - (seedMask & S);
        int start = (int) 1969680825L;
        // Walks the array from a computed start index, overwriting chars in place, so the caller's
        // array holds the decoded text as well.
        for (int i = start & ~1969680825 | 0x7566f1b9 & ~start; i < chars.length; i++) {
            int keyLow = (int) K;
            // The (a|b)&(~a|~b) and (a|b)-(a&b) forms used throughout this method are bitwise XOR
            // written out.
            int mixed = (mask | keyLow) & (~keyLow | ~mask);
            int allBits = (int) ((long) 1956675010 ^ -1956675011);
            int inverted = i & ~allBits | allBits & ~i;
            int combined = (mixed | inverted) & (~inverted | ~mixed);
            int offset = S - i * chars.length;
            mask = i + (~((combined & ~offset | offset & ~combined) - 1) * S & ~i);
            char c = chars[i];
            // XORs the character with the low 16 bits of mask.
            chars[i] = (char) (c & ~mask | mask & ~c);
            int shiftBase = (int) 713222475L;
            // (x | ~i) - ~i equals x & i, so shift is a constant masked by the current index.
            int shift = ((shiftBase | 0x2a82e9b4) - (shiftBase & 0x2a82e9b4) | ~i) - ~i;
            int high = S >>> ~(shift - 1);
            // high holds the top shift bits moved down, so this rotates S left by shift; K is then
            // XORed with the same shift, so each later mask depends on all earlier steps.
            S = high + (S << shift & ~high);
            K ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * There is no bounds or null check: an id outside the table throws
     * ArrayIndexOutOfBoundsException, and an unfilled slot returns null.
     */
    private static String getString(int id){
        return stringTable[id];
    }
    /**
     * This initializer must stay above the static block that calls initStringTable, or that call
     * would write into a null array.
     */
    private static String[] stringTable = new String[686051046 ^ 686051045];

    private static void initStringTable() {
        // Each entry is decoded from its own char data with its own K and S pair.
        stringTable[1571273055 ^ 1571273055] = decrypt("".toCharArray(), 0x6f38689e0e25c968L ^ 0x6f38689e0e253c19L, 495798953 ^ 836025504);
        stringTable[663406433 & ~663406432 | 0x278ac760 & ~663406433] = decrypt("".toCharArray(), 0x11279ba8196c55cfL ^ 0x11279ba8196cb7bcL, (1781392088 | 0xb47c61d1) & (~-1266916911 | ~1781392088));
        stringTable[-163964421 ^ -163964423] = decrypt("".toCharArray(), 0x2bd13d7268d764e0L ^ 0x2bd13d7268d79e37L, 645711807 ^ 1511912148);
    }

    static {
        // Runs last in class initialisation, after both tilling maps are built and the table array
        // exists.
        initStringTable();
    }
}
