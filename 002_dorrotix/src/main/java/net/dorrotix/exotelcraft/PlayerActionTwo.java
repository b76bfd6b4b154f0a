/*
 * A CostData of type SECOND_ACTION built like its first-action counterpart: getDescription returns
 * a translatable component keyed by a table entry, and apply throws an AssertionError with another
 * entry on every call. The static block fills the table through initStrings and decrypt when the
 * class loads, so the entries exist before either method reads them.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

class PlayerActionTwo implements CostData {

    /**
     * Decoded-text table; the indices read by getDescription and apply have to fall within its
     * length.
     */
    private static String[] strings = new String[(int)(1252772961L ^ 1252772963L)];

    static {
        PlayerActionTwo.initStrings();
    }

    @Override
    public Component getDescription() {
        return Component.translatable(PlayerActionTwo.strings[(885250064 | 0x34C3D811) & (~885250065 | ~885250064)]);
    }

    @Override
    public Type getType() {
        return CostData.Type.SECOND_ACTION;
    }

    @Override
    public boolean apply(ServerPlayer player, int level, boolean fromArtifact) {
        // No boolean is ever returned; every call ends in an AssertionError.
        throw new AssertionError(PlayerActionTwo.strings[(-1850738055 | 0x91AFFA79) & (~-1850738055 | ~-1850738055)]);
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] input, long cipher, int ip) {
        int cp = (int)(1352767601L ^ -1423456107L);
        // cp2 starts as a fixed value XORed with ip, and both are updated each pass so every
        // character is keyed differently.
        int cp2 = (cp | ip) - (cp & ip);
        int start = 1375881093;
        for (int c = (start | 0x52024785) & (~1375881093 | ~start); c < input.length; ++c) {
            int low = (int)cipher;
            int mixed = (cp2 | low) & (~low | ~cp2);
            int mask = (int)(143397314L ^ -143397315L);
            int flipped = (c | mask) - (c & mask);
            int combined = (mixed | flipped) - (mixed & flipped);
            int offset = ip - c * input.length;
            // ~(x - 1) equals -x, the same negation the first-action variant writes as ~x + 1.
            cp2 = c + (~(((combined | offset) & (~offset | ~combined)) - 1) * ip & ~c);
            char ch = input[c];
            // (a|b)&(~a|~b) is XOR, so the character is XORed with cp2 and written back in place.
            input[c] = (char)((ch | cp2) & (~cp2 | ~ch));
            int base = -1459269119;
            // This again reduces to a constant ANDed with the index c.
            int shift = (base & ~-1459268866 | 0xA90552FE & ~base | ~c) - ~c;
            int high = ip >>> ~(shift - 1);
            // Rotates ip left by shift bits, because the unsigned right shift by ~(shift - 1)
            // moves the top bits down.
            ip = high + (ip << shift & ~high);
            // cipher drifts by the shift each pass, which changes the low word used on the next
            // character.
            cipher ^= (long)shift;
        }
        return new String(input);
    }

    private static void initStrings() {
        // Each entry gets a fresh char array because decrypt overwrites its input.
        PlayerActionTwo.strings[(652767755 | 0x26E8720B) & (~652767755 | ~652767755)] = decrypt("".toCharArray(), 0x81B7858911D53620L ^ 0x81B7858911D44AE3L, (int)(1145865894L ^ -1642290799L));
        PlayerActionTwo.strings[(int)(969332996L ^ 969332997L)] = decrypt("".toCharArray(), 0x985DFEB7F978A9D0L ^ 0x985DFEB7F979B7BAL, -1075581515 & ~-1388293702 | 0xAD4051BA & ~-1075581515);
    }
}
