/*
 * Defines and registers three configured world carvers, two cave carvers and one canyon carver, in
 * the configured-carver registry during data bootstrap. The static block fills the string table
 * first and then builds the three registry keys from its entries. Those keys already exist by the
 * time bootstrap runs. bootstrap reads the block lookup once and registers each carver under its
 * key, and every carver uses the same replaceable-block tag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.ConstantFloat;
import net.minecraft.util.valueproviders.TrapezoidFloat;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.carver.CanyonCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CarverDebugSettings;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;

public class ConfiguredCarvers {
    /**
     * Built from table entry 1, while oakCaveKey uses entry 0 and warpedCanyonKey uses entry 2, so
     * reordering initStrings changes which name each key gets.
     */
    public static final ResourceKey<ConfiguredWorldCarver<?>> crimsonCaveKey;
    public static final ResourceKey<ConfiguredWorldCarver<?>> oakCaveKey;
    public static final ResourceKey<ConfiguredWorldCarver<?>> warpedCanyonKey;
    /**
     * Has exactly three slots, matching the three keys; every slot is null until initStrings runs.
     */
    private static String[] decodedStrings = new String[3];

    static {
        // Must come before the key assignments, because createKey reads table entries that are
        // still null until this call fills them.
        initStrings();
        crimsonCaveKey = createKey(decodedStrings[1]);
        oakCaveKey = createKey(decodedStrings[0]);
        warpedCanyonKey = createKey(decodedStrings[2]);
    }

    /**
     * Puts the location returned by ExotelMod.makeLocation under the configured-carver registry,
     * so bootstrap can register a carver with the key.
     */
    private static ResourceKey<ConfiguredWorldCarver<?>> createKey(String string) {
        return ResourceKey.create(Registries.CONFIGURED_CARVER, ExotelMod.makeLocation(string));
    }

    // Decodes an obfuscated string table entry
    private static String decodeString(char[] chars, long key, int seed) {
        // The starting mask mixes a fixed constant with the caller's seed, so the same characters
        // give different output for different seeds.
        int mask = (-803281137 ^ -2132599135) ^ seed;

        for (int index = 0; index < chars.length; index++) {
            // Each step mixes the previous mask, the low 32 bits of key and the bitwise complement
            // of the position, so every output character depends on all earlier steps.
            int mixed = (mask ^ (int) key) ^ ~index;
            // The array length enters here, so the same characters at the same position decode
            // differently in arrays of different lengths.
            int offset = seed - index * chars.length;
            mask = index + ((-(mixed ^ offset) * seed) & ~index);
            // The char cast keeps only the low 16 bits of mask, and the array is changed in place
            // before it becomes the returned string.
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            // Integer.rotateLeft uses only the low five bits of its distance, so at index 33 the
            // seed rotates by 1. The mask of 0xFF limits only the value that is XORed into key.
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }

        return new String(chars);
    }

    /**
     * Gives each entry its own key and seed pair, each written as two XORed constants.
     */
    private static void initStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0xcbd1f68d5114d7deL ^ 0xcbd1f68d5114efdfL, -307732159 ^ 0xbbc73499);
        decodedStrings[1] = decodeString("".toCharArray(), 0x94cac0b59a5a7052L ^ 0x94cac0b59a5a8cf6L, -2124142951 ^ -696639665);
        decodedStrings[2] = decodeString("".toCharArray(), 0x1f01dfd766df030fL ^ 0x1f01dfd766df7d75L, 425850175 ^ 0x4f377b4b);
    }

    /**
     * Must run after the static block, because it registers under the keys that block creates.
     */
    public static void bootstrap(BootstrapContext<ConfiguredWorldCarver<?>> bootstrapContext) {
        // Gets the block lookup once, and all three configurations use it to resolve the
        // replaceable-block tag. getOrThrow throws if that tag cannot be resolved.
        HolderGetter<Block> holderGetter = bootstrapContext.lookup(Registries.BLOCK);

        // Arguments follow CaveCarverConfiguration's order: probability, Y range, Y scale, lava
        // level, debug settings, replaceable blocks, then horizontal radius, vertical radius and
        // floor level, with the floats given as raw IEEE bit patterns. The crimson button is the
        // block shown when debug mode is on.
        bootstrapContext.register(crimsonCaveKey, WorldCarver.CAVE.configured(new CaveCarverConfiguration(
                Float.intBitsToFloat(0x32aeb1cc & ~213330006 | 0xcb72856 & ~850309580),
                UniformHeight.of(VerticalAnchor.aboveBottom(1813942885 ^ 1813942893), VerticalAnchor.absolute(-1991167228 ^ -1991167056)),
                UniformFloat.of(Float.intBitsToFloat((0x65efebc6 | 0x5823270b) & (~1478698763 | ~1710222278)),
                        Float.intBitsToFloat((0x6b9654f6 | 0x54f03290) - (0x6b9654f6 & 0x54f03290))),
                VerticalAnchor.aboveBottom((-903316064 | 0xca287da8) - (-903316064 & 0xca287da8)),
                CarverDebugSettings.of((-209265700 ^ -209265700) != 0, Blocks.CRIMSON_BUTTON.defaultBlockState()),
                holderGetter.getOrThrow(ModTags.carverReplaceables),
                UniformFloat.of(Float.intBitsToFloat((0x84bbf318 | 0xbb88c02b) - (0x84bbf318 & 0xbb88c02b)),
                        Float.intBitsToFloat((0x86c2c77e | 0xb971f44d) - (0x86c2c77e & 0xb971f44d))),
                UniformFloat.of(Float.intBitsToFloat((0xb32fe4bc | 0x8c632871) & (~-1939658639 | ~-1288706884)),
                        Float.intBitsToFloat(0xe803891b & ~-676991107 | 0xd7a5ef7d & ~-402421477)),
                UniformFloat.of(Float.intBitsToFloat((0xb171782f | 0xef1782f) & (~250705967 | ~-1317963729)),
                        Float.intBitsToFloat((0x26a8682d | 0x9864a4e0) - (0x26a8682d & 0x9864a4e0)))
        )));

        // Has the same structure as the crimson cave, with its own bit patterns and the oak button
        // as the debug block.
        bootstrapContext.register(oakCaveKey, WorldCarver.CAVE.configured(new CaveCarverConfiguration(Float.intBitsToFloat((0x13404c01 |
                0x2ecf1028) - (0x13404c01 & 0x2ecf1028)), UniformHeight.of(VerticalAnchor.aboveBottom(-745124865 ^ -745124873),
                VerticalAnchor.absolute(1343246442 ^ 1343246405)), UniformFloat.of(Float.intBitsToFloat((0xb77247a8 | 0x8abe8b65) &
                (~-1967223963 | ~-1217247320)), Float.intBitsToFloat((0x355f3a01 | 0xa395c67) - (0x355f3a01 & 0xa395c67))),
                VerticalAnchor.aboveBottom((-1343839665 | 0xafe6a247) - (-1343839665 & 0xafe6a247)),
                CarverDebugSettings.of(((-1139207910 | 0xbc19111a) & (~-1139207910 | ~-1139207910)) != 0,
                        Blocks.OAK_BUTTON.defaultBlockState()), holderGetter.getOrThrow(ModTags.carverReplaceables),
                UniformFloat.of(Float.intBitsToFloat(0xe2658e80 & ~-581517901 | 0xdd56bdb3 & ~-496660864),
                        Float.intBitsToFloat(0xb2d74528 & ~-1922796005 | 0x8d64761b & ~-1294514904)),
                UniformFloat.of(Float.intBitsToFloat((0x58ccfad9 | 0x67803614) - (0x58ccfad9 & 0x67803614)),
                        Float.intBitsToFloat(0xe63343d7 & ~-644536911 | 0xd99525b1 & ~-432847913)),
                UniformFloat.of(Float.intBitsToFloat(0x85759bd & ~-1210623555 | 0xb7d759bd & ~139942333), Float.intBitsToFloat(0x9a3e677 &
                        ~-1217451334 | 0xb76f2aba & ~161736311)))));

        // Canyon arguments are probability, Y range, a constant Y scale, lava level, debug
        // settings, replaceable blocks and vertical rotation. The shape part holds the distance
        // factor, a trapezoid thickness (min, max, plateau), width smoothness 3, the horizontal
        // radius factor and two vertical radius factors.
        bootstrapContext.register(warpedCanyonKey, WorldCarver.CANYON.configured(new CanyonCarverConfiguration(Float.intBitsToFloat(
                (0x23819050 | 0x1fa2475a) & (~530728794 | ~595693648)), UniformHeight.of(VerticalAnchor.absolute(-1550548253 ^ -1550548247),
                VerticalAnchor.absolute(1146007770 ^ 0x444eb099)),
                ConstantFloat.of(Float.intBitsToFloat(0xc3020eb3 & ~-2092822861 | 0x83420eb3 & ~-1023275341)),
                VerticalAnchor.aboveBottom((496081044 | 0x1d91989c) & (~496081052 | ~496081044)),
                CarverDebugSettings.of(((-1866984282 | 0x90b814a6) - (-1866984282 & 0x90b814a6)) != 0, Blocks.WARPED_BUTTON.defaultBlockState()),
                holderGetter.getOrThrow(ModTags.carverReplaceables), UniformFloat.of(Float.intBitsToFloat((0x8c930557 | 0x32930557) - (0x8c930557 & 0x32930557)),
                        Float.intBitsToFloat(0x784d8671 & ~1179485809 | 0x464d8671 & ~2018346609)), new CanyonCarverConfiguration.CanyonShapeConfiguration(
                        UniformFloat.of(Float.intBitsToFloat((0x7f052b7a | 0x40452b7a) & (~1078274938 | ~2131045242)), Float.intBitsToFloat(0xe83e2bf &
                                ~822338239 | 0x3103e2bf & ~243524287)), TrapezoidFloat.of(Float.intBitsToFloat((-1502855532 |
                                -1502855532) & (~-1502855532 | ~-1502855532)), Float.intBitsToFloat((0xf6ecac5f | 0xb62cac5f) &
                                (~-1238586273 | ~-152261537)), Float.intBitsToFloat((0x56d8ee7a | 0x16d8ee7a) & (~383315578 |
                                ~1457057402))), 3, UniformFloat.of(Float.intBitsToFloat((0x949b964f | 0xabdb964f) -
                                (0x949b964f & 0xabdb964f)), Float.intBitsToFloat((0x6e4ce434 | 0x51cce434) &
                                (~1372382260 | ~1850532916))), Float.intBitsToFloat((0x527f1a98 | 0x6dff1a98) & (~1845435032 | ~1384061592)),
                        Float.intBitsToFloat((-776287595 | -776287595) - (-776287595 & -776287595))))));
    }
}
