/*
 * Registers three pairs of source and flowing fluids in the game's fluid registry under one
 * namespace and keeps each result in a static field. All work happens in the static initializer,
 * so the empty init method only serves to force the class to load at a chosen time. After
 * registering, it adds every possible state of every fluid in the registry to the fluid state id
 * map. The namespace and names come from a string table that must be filled before the first
 * register call.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class ExoFluids {
    public static final FlowingFluid fluidA;
    public static final FlowingFluid fluidAFlowing;
    public static final FlowingFluid fluidB;
    public static final FlowingFluid fluidBFlowing;
    public static final FlowingFluid fluidC;
    public static final FlowingFluid fluidCFlowing;

    /**
     * Index 0 is the namespace; indexes 1 to 6 are the fluid names, in the same order as the
     * fields.
     */
    private static String[] strings;

    /**
     * Builds the id from the namespace in strings[0] and the given path; Registry.register returns
     * the same value, so the generic type lets the fields stay FlowingFluid.
     */
    private static <T extends Fluid> T register(String name, T value) {
        return Registry.register(BuiltInRegistries.FLUID, Identifier.fromNamespaceAndPath(strings[0], name), value);
    }

    /**
     * Calling this triggers the static block once; later calls do nothing.
     */
    public static void init() {}

    static {
        // Allocation and filling come first because every register call reads strings[0].
        strings = new String[7];
        fillStrings();

        // Each source is registered just before its flowing counterpart.
        fluidA = register(strings[1], new WaterFluidTypes.Source());
        fluidAFlowing = register(strings[2], new WaterFluidTypes.Flowing());
        fluidB = register(strings[3], new LavaFluidTypes.Source());
        fluidBFlowing = register(strings[4], new LavaFluidTypes.Flowing());
        fluidC = register(strings[5], new AltFluidTypes.Source());
        fluidCFlowing = register(strings[6], new AltFluidTypes.Flowing());

        // Add every possible state of every registered fluid to the fluid state id map
        for(Fluid fluid : BuiltInRegistries.FLUID) {
            for(FluidState fluidState : fluid.getStateDefinition().getPossibleStates()) {
                // This loop runs only after all six registrations, so their states get ids; it
                // walks the whole registry, covering fluids registered elsewhere as well.
                Fluid.FLUID_STATE_REGISTRY.add(fluidState);
            }
        }
    }

    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] stringData, long keyData, int keyIv) {
        // Each char is XORed with the rolling int key, the low 32 bits of the long key and the
        // complement of its index, and both keys then change per step; at i = 0 the mask is the
        // complement of keyIv XOR the low word, because ~0 is -1. The array is changed in place
        // before being wrapped.
        int keyIvPart = keyIv;
        for(int i = 0; i < stringData.length; i++){
            stringData[i] ^= keyIvPart ^ (int) keyData ^ ~i;
            keyIvPart = Integer.rotateLeft(keyIvPart, 3) ^ i * 1850440538;
            keyData ^= (long) i;
        }
        return new String(stringData);
    }

    private static void fillStrings() {
        // Each long key is formed at run time by XORing two constants, then passed with its own
        // int seed.
        strings[0] = decodeString("".toCharArray(), 0xae2eef4d63fab7a6L ^ 0xe81e4d5eb64b6928L, 858201072);
        strings[1] = decodeString("".toCharArray(), 0x55a3f96cc1c378f5L ^ 0x2580478d538af0b0L, -1512279854);
        strings[2] = decodeString("".toCharArray(), 0xb34dde9fe7d54b3fL ^ 0x484395ebaa98866bL, 1330908498);
        strings[3] = decodeString("".toCharArray(), 0x928b8e20c9653060L ^ 0x30d90a4145b5ab00L, -489955768);
        strings[4] = decodeString("".toCharArray(), 0xe247abdcf41d87a9L ^ 0x81f12845171fd421L, 841655500);
        strings[5] = decodeString("".toCharArray(), 0x7a4f4969d84dc501L ^ 0x141984e4eaa5349fL, -889365893);
        strings[6] = decodeString("".toCharArray(), 0x9acf4e514847e121L ^ 0xce1d2a42c484b9bfL, -261854820);
    }
}
