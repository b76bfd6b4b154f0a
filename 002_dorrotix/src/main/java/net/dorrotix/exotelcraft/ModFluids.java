/*
 * Registers six fluids when the class is first initialized: a flowing and a source variant of
 * three fluid types. The static block first fills a seven-entry string table through decodeString.
 * Entry 0 serves as the registry namespace and entries 1 to 6 as fluid ids. The block then
 * registers each fluid and adds every possible state of every registered fluid to
 * Fluid.FLUID_STATE_REGISTRY. Calling the empty initialize() triggers all of this.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class ModFluids {
    public static final FlowingFluid waterFlowing;
    public static final FlowingFluid waterSource;
    public static final FlowingFluid lavaFlowing;
    public static final FlowingFluid lavaSource;
    public static final FlowingFluid altFlowing;
    public static final FlowingFluid altSource;

    /**
     * Has no body; calling it only forces class initialization, which runs the static block once.
     */
    public static void initialize() {}

    // Entry 0 of the string table holds the namespace
    private static <T extends Fluid> T registerFluid(String id, T fluid) {
        // Registry.register returns the instance it was given, so callers get the registered fluid
        // back with its own type T.
        return Registry.register(BuiltInRegistries.FLUID, Identifier.fromNamespaceAndPath(stringTable[0], id), fluid);
    }
    /**
     * Runs before the static block because it appears earlier in the source; moving it below the
     * block would leave the array null when the block writes to it.
     */
    private static String[] stringTable = new String[7];

    // Decodes an encoded string table entry in place
    private static String decodeString(char[] chars, long xorKey, int seed) {
        // The starting state mixes a fixed constant with the seed, so each entry's key stream
        // depends on its own seed.
        int state = (1542502554 ^ 1434038832) ^ seed;

        for (int i = 0; i < chars.length; i++) {
            // Only the low 32 bits of xorKey take part.
            int mixed = state ^ (int) xorKey;
            int spread = mixed ^ ~i;
            int offset = seed - i * chars.length;
            state = i + (-(spread ^ offset) * seed & ~i);
            chars[i] = (char) (chars[i] ^ state);
            // For any index below 256, 255 | ~i is -1, so shift equals i; for i = 3, ~3 is -4 and
            // -1 - (-4) gives 3.
            int shift = (255 | ~i) - ~i;
            // Java masks int shift counts to five bits, and ~(shift - 1) equals -shift, so this
            // shifts right by 32 - shift; with the next line, seed is rotated left by shift mod
            // 32, and a shift of 0 leaves it unchanged.
            int high = seed >>> ~(shift - 1);
            seed = high + (seed << shift & ~high);
            xorKey ^= shift;
        }
        // The result always has the same length as the input array.
        return new String(chars);
    }

    static {
        // Each entry has its own key and seed, each written as the XOR of two constants; every
        // entry must be filled before the registrations below read it.
        stringTable[0] = decodeString("".toCharArray(), 0x6d0badcc37ad91e3L ^ 0x6d0badcc37ad2f6fL, -604279438 ^ 787471599);
        stringTable[1] = decodeString("".toCharArray(), 0x1d5fbfe32853c8aL ^ 0x1d5fbfe3285a836L, -1938936864 ^ 1295538306);
        stringTable[2] = decodeString("".toCharArray(), 0x1ea3ec57d95645faL ^ 0x1ea3ec57d95659fbL, 904195541 ^ 195743603);
        stringTable[3] = decodeString("".toCharArray(), 0xb0bef3debaeef584L ^ 0xb0bef3debaeedc94L, -1559970012 ^ 1530762003);
        stringTable[4] = decodeString("".toCharArray(), 0xb0a46078b603d69aL ^ 0xb0a46078b6038c73L, 822269679 ^ 566518255);
        stringTable[5] = decodeString("".toCharArray(), 0x69d2ab158648af20L ^ 0x69d2ab158649d55aL, -1692200053 ^ -1633895935);
        stringTable[6] = decodeString("".toCharArray(), 0xb9024ce5b227622bL ^ 0xb9024ce5b227d945L, 233008632 ^ -1573125980);

        // Ids are not taken in table order: lava source uses entry 6 and alt source uses entry 4.
        waterFlowing = registerFluid(stringTable[1], new WaterFluidTypes.Flowing());
        waterSource = registerFluid(stringTable[2], new WaterFluidTypes.Source());
        lavaFlowing = registerFluid(stringTable[3], new LavaFluidTypes.Flowing());
        lavaSource = registerFluid(stringTable[6], new LavaFluidTypes.Source());
        altFlowing = registerFluid(stringTable[5], new AltFluidTypes.Flowing());
        altSource = registerFluid(stringTable[4], new AltFluidTypes.Source());

        // Runs after all six registrations so their states are included; it walks every fluid in
        // the registry, not only this class's fluids.
        for (Fluid fluid : BuiltInRegistries.FLUID) {
            for (FluidState fluidState : fluid.getStateDefinition().getPossibleStates()) {
                Fluid.FLUID_STATE_REGISTRY.add(fluidState);
            }
        }
    }
}
