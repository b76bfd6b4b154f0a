/*
 * Registers one placement modifier type for SurfaceRandomPlacement in the built-in registry, under
 * a name that is decoded into strings during static initialization. initStrings must run before
 * registration because the name is read from strings[0].
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public class ModPlacementModifiers {
    private static String[] strings = new String[1];
    public static final PlacementModifierType<SurfaceRandomPlacement> REGISTERED_MODIFIER;

    static {
        initStrings();
        REGISTERED_MODIFIER = registerModifierType(strings[0], SurfaceRandomPlacement.CODEC);
    }

    /**
     * Calling it triggers class initialization, which runs the static block and so the
     * registration.
     */
    public static void init() {
    }

    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] cs, long key, int state) {
        // Each character is XORed with a mask rebuilt from the previous mask, the key, the state
        // and the index.
        int mask = (689134937 ^ 0xdab1e7dd) ^ state;
        for (int i = 0; i < cs.length; i++) {
            int mixed = mask ^ (int) key ^ ~i;
            int offset = state - i * cs.length;
            mask = i + (-(mixed ^ offset) * state & ~i);
            cs[i] = (char) (cs[i] ^ mask);
            int shift = i & 0xff;
            state = Integer.rotateLeft(state, shift);
            key ^= shift;
        }
        return new String(cs);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xb5b653ee64a8ad0bL ^ 0xb5b653ee64a8c4e9L, -1712511760 ^ 0xd1c8b1c);
    }

    private static <P extends PlacementModifier> PlacementModifierType<P> registerModifierType(String name, MapCodec<P> codec) {
        // The lambda serves as the PlacementModifierType, whose single method returns the given
        // codec.
        return Registry.register(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE, name, (PlacementModifierType<P>) (() -> codec));
    }
}
