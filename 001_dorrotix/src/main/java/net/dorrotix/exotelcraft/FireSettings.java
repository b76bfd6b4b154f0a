/*
 * Gives a fixed set of mod blocks their fire values by passing an encouragement and flammability
 * pair for each block to the vanilla fire block through a mixin accessor. registerFireDefaults
 * walks the list, calling registerFire once per block, and logs one message before the list and
 * one after it. A static initializer fills the two-entry message table when the class loads, so
 * both messages exist before registerFireDefaults reads them.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.FireBlockAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;

import org.jspecify.annotations.Nullable;

public class FireSettings {
    /**
     * Blocks that were never created arrive as null and are skipped, so a missing block is ignored
     * rather than causing a failure. Blocks.FIRE is cast to FireBlock and then to the accessor
     * interface, and the pair reaches setFire unchanged, with encouragement first.
     */
    public static void registerFire(@Nullable Block pBlock, int pEncouragement, int pFlammability) {
        if (pBlock != null) ((FireBlockAccessor)(FireBlock) Blocks.FIRE).setFire(pBlock, pEncouragement, pFlammability);
    }
    /**
     * Must run only after the ModBlocks, ModBlocks2 and ExtraBlocks fields are assigned, or each
     * entry is null and silently skipped. The values fall into a few tiers: for example
     * warpedRootsBlock gets 60 and 100, oakLeaves 30 and 60, and warpedStemStairs only 5 and 5.
     */
    public static void registerFireDefaults() {
        ExotelcraftMod.LOGGER.debug(stringTable[0]);
        registerFire(ModBlocks.composterBlock, 5, 20);
        registerFire(ModBlocks2.warpedRootsBlock, 60, 100);
        registerFire(ModBlocks.fungusTallFlower, 60, 100);
        registerFire(ModBlocks.fungusDoubleFlower, 60, 100);
        registerFire(ModBlocks.rootsBlock, 60, 100);
        registerFire(ExtraBlocks.nightVisionFlower, 60, 100);
        registerFire(ModBlocks.hangingRootsBlock, 30, 60);
        registerFire(ModBlocks.hangingRootsAlt, 30, 60);
        registerFire(ModBlocks.lightGreenHangingRoots, 30, 60);
        registerFire(ModBlocks.lightGreenRoots, 30, 60);
        registerFire(ModBlocks2.purpleHangingRoots, 60, 100);
        registerFire(ModBlocks2.purpleRoots, 60, 100);
        registerFire(ModBlocks.warpedStemBlock, 5, 20);
        registerFire(ModBlocks.warpedStemStairs, 5, 5);
        registerFire(ModBlocks.warpedHyphaePillar, 5, 5);
        registerFire(ModBlocks.warpedStemPillar, 5, 5);
        registerFire(ModBlocks.warpedStemPillarB, 5, 5);
        registerFire(ModBlocks2.warpedWartFlower, 30, 60);
        registerFire(ModBlocks.warpedStemStairsAlt, 5, 20);
        registerFire(ModBlocks.warpedStemSlab, 5, 20);
        registerFire(ModBlocks.warpedStemFence, 5, 20);
        registerFire(ModBlocks.warpedStemFenceGate, 5, 20);
        registerFire(ModBlocks.warpedPlanks, 30, 20);
        registerFire(ModBlocks.orangeStemBlock, 5, 20);
        registerFire(ModBlocks.terracottaRedPillar, 5, 5);
        registerFire(ModBlocks.terracottaRedPillarB, 5, 5);
        registerFire(ModBlocks.terracottaRedPillarC, 5, 5);
        registerFire(ModBlocks.terracottaRedPillarD, 5, 5);
        registerFire(ModBlocks.orangeBushB, 30, 60);
        registerFire(ModBlocks.orangeStairs, 5, 20);
        registerFire(ModBlocks.orangeSlab, 5, 20);
        registerFire(ModBlocks.orangeFence, 5, 20);
        registerFire(ModBlocks.orangeFenceGate, 5, 20);
        registerFire(ModBlocks.orangeBlock, 30, 20);
        registerFire(ModBlocks.purpleStemBlock, 5, 20);
        registerFire(ModBlocks.purplePillar, 5, 5);
        registerFire(ModBlocks.purplePillarB, 5, 5);
        registerFire(ModBlocks.purplePillarC, 5, 5);
        registerFire(ModBlocks.purplePillarD, 5, 5);
        registerFire(ModBlocks.purpleTerracottaPillar, 30, 60);
        registerFire(ModBlocks.purpleStairs, 5, 20);
        registerFire(ModBlocks.purpleSlab, 5, 20);
        registerFire(ModBlocks.purpleFence, 5, 20);
        registerFire(ModBlocks.purpleFenceGate, 5, 20);
        registerFire(ModBlocks.purpleBlock, 30, 20);
        registerFire(ModBlocks.purpleStemPillar, 5, 20);
        registerFire(ModBlocks.redBlock, 5, 5);
        registerFire(ModBlocks.redSlab, 5, 5);
        registerFire(ModBlocks.redStairs, 5, 5);
        registerFire(ModBlocks.redFence, 5, 5);
        registerFire(ModBlocks.redFenceGate, 30, 60);
        registerFire(ModBlocks.greenBlock, 5, 20);
        registerFire(ModBlocks.greenSlab, 5, 20);
        registerFire(ModBlocks.greenStairs, 5, 20);
        registerFire(ModBlocks.lightBlueBlock, 5, 20);
        registerFire(ModBlocks.lightBlueStairs, 30, 20);
        registerFire(ModBlocks.redStemBlock, 5, 20);
        registerFire(ModBlocks.redPillar, 5, 5);
        registerFire(ModBlocks.podzolPillar, 5, 5);
        registerFire(ModBlocks.redPillarB, 5, 5);
        registerFire(ModBlocks.redPillarC, 5, 5);
        registerFire(ModBlocks.oakLeaves, 30, 60);
        registerFire(ModBlocks.oakStairs, 5, 20);
        registerFire(ModBlocks.oakSlab, 5, 20);
        registerFire(ModBlocks.oakFence, 5, 20);
        registerFire(ModBlocks.oakFenceGate, 5, 20);
        registerFire(ModBlocks.lightBlueFence, 30, 20);
        registerFire(ExtraBlocks.woodBlock, 5, 20);
        registerFire(ExtraBlocks.woodPlanks, 5, 5);
        registerFire(ExtraBlocks.leavesBlock, 30, 60);
        registerFire(ModBlocks.lightBlueFenceGate, 60, 100);
        ExotelMod.info(stringTable[1]);
    }

    // String obfuscation fields and method
    private static String[] stringTable;
    static {
        // Runs once when the class initializes, before any static method here can read
        // stringTable.
        initStringTable();
    }
    /**
     * Rewrites x in place and returns a String built from it. Each char is XORed with the running
     * key h, the low 32 bits of y, and ~i. Tracing the first two steps: at i = 0 the mask is h ^
     * (int) y ^ -1, after which h is rotated left by 3 and y is unchanged. At i = 1, after the
     * char, h is rotated again and XORed with 1850440538, and y flips its lowest bit. From i = 2
     * on, the product wraps in int arithmetic.
     */
    private static String decodeString(char[] x, long y, int z) {
        int h = z;
        for (int i = 0; i < x.length; i++) {
            x[i] ^= h ^ (int) y ^ ~i;
            h = Integer.rotateLeft(h, 3) ^ i * 1850440538;
            y ^= (long) i;
        }
        return new String(x);
    }
    private static void initStringTableEntries() {
        stringTable[0] = decodeString ("".toCharArray(), 0x67cab335c6b2ff92L ^ 0x7f2b39630a65c47aL, 74956102);
        stringTable[1] = decodeString ("".toCharArray(), 0xcc80cad95a206a01L ^ 0x441d6982afda24e2L, 173911242);
    }
    private static void initStringTable() {
        // Sized to the two entries written below, so any other index read from
        // registerFireDefaults would throw ArrayIndexOutOfBoundsException.
        stringTable = new String[2];
        initStringTableEntries();
    }
}
