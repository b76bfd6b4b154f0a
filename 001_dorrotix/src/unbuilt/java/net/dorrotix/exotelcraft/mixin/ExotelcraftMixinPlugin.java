/*
 * Supplies the Mixin framework with a list of mixin class names chosen by the running platform,
 * and otherwise keeps defaults: every listed mixin applies, no refmap is named and the apply hooks
 * do nothing. The names live in a static array that the class initializer fills once, by decoding
 * character arrays with a key pair per entry, so getMixins only indexes into it. Client and server
 * read separate index ranges of that array.
 */
package net.dorrotix.exotelcraft.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dorrotix.exotelcraft.Platform;
import net.dorrotix.exotelcraft.PlatformInfo;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class ExotelcraftMixinPlugin implements IMixinConfigPlugin {
    /**
     * The mixin package argument is not used.
     */
    public void onLoad(String mixinPackage) {}
    /**
     * Builds a fresh list on each call: indices 0 to 12 (thirteen names) on the client and 13 to
     * 20 (eight names) on the server. Any other platform value falls through both branches and
     * returns an empty list, so no mixins are added.
     */
    public List<String> getMixins() {
        var list = new ArrayList<String>();
        if(PlatformInfo.platform == Platform.CLIENT) {
            list.add(decodedStrings[0]);
            list.add(decodedStrings[1]);
            list.add(decodedStrings[2]);
            list.add(decodedStrings[3]);
            list.add(decodedStrings[4]);
            list.add(decodedStrings[5]);
            list.add(decodedStrings[6]);
            list.add(decodedStrings[7]);
            list.add(decodedStrings[8]);
            list.add(decodedStrings[9]);
            list.add(decodedStrings[10]);
            list.add(decodedStrings[11]);
            list.add(decodedStrings[12]);
        } else if(PlatformInfo.platform == Platform.SERVER) {
            list.add(decodedStrings[13]);
            list.add(decodedStrings[14]);
            list.add(decodedStrings[15]);
            list.add(decodedStrings[16]);
            list.add(decodedStrings[17]);
            list.add(decodedStrings[18]);
            list.add(decodedStrings[19]);
            list.add(decodedStrings[20]);
        }
        return list;
    }

    /**
     * Returns true for every pair, so each mixin from getMixins is applied to all of its targets
     * with no filtering.
     */
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        return true;
    }
    public String getRefMapperConfig() {
        // No refmap name is supplied by the plugin.
        return null;
    }
    /**
     * Target sets are accepted and ignored.
     */
    public void acceptTargets(final Set<String> myTargets, final Set<String> otherTargets) {
    }
    /**
     * No work is done before a mixin is applied.
     */
    public void preApply(final String targetClassName, final ClassNode targetClass, final String mixinClassName, final IMixinInfo mixinInfo) {
    }
    /**
     * No work is done after a mixin is applied.
     */
    public void postApply(final String targetClassName, final ClassNode targetClass, final String mixinClassName, final IMixinInfo mixinInfo) {
    }

    // Decodes an obfuscated string literal with the given keys.
    private static String decodeString(char[] chl, long keyLong, int keyInt) {
        // Works in place on the given array, one char at a time. The mask is keyInt, the low 32
        // bits of keyLong and ~i, and the char cast keeps only its low 16 bits. At i = 0, ~i is
        // -1, so every bit of the char is also flipped.
        for(int i = 0; i < chl.length; ++i) {
            chl[i] = (char) (chl[i] ^ keyInt ^ (int)keyLong ^ ~i);
            // The keys change after each char, so each position gets its own mask. The multiply
            // wraps on int overflow, and at i = 0 it adds nothing, leaving only the 3-bit
            // rotation.
            keyInt = Integer.rotateLeft(keyInt, 3) ^ i * 1850440538;
            // Only the low bits of keyLong change here, and only its low 32 bits reach the mask.
            keyLong = keyLong ^ i;
        }
        return new String(chl);
    }
    /**
     * Holds 21 entries, and getMixins uses all of them. The array is null until the static
     * initializer below has run.
     */
    private static String[] decodedStrings;
    static { initDecodedStrings(); }
    /**
     * Each long key is the XOR of two constants, which Java folds at compile time. This method
     * must run after the array is allocated, or the first store throws a NullPointerException.
     */
    private static void fillDecodedStrings() {
        decodedStrings[0] = decodeString(
                "".toCharArray(), 0x4070968a45a94c87L ^ 0xde32b9d20302c66eL, 1625597338);
        decodedStrings[1] = decodeString(
                "".toCharArray(), 0x45eb282abb4fde69L ^ 0x812e63b822f4c00fL, 2131285814);
        decodedStrings[2] = decodeString(
                "".toCharArray(), 0x44b3bda7c807449dL ^ 0x9db2399559ee5190L, 1893167720);
        decodedStrings[3] = decodeString(
                "".toCharArray(), 0x2867e9845db6bc57L ^ 0xe7d7d1b83fed1446L, 891590957);
        decodedStrings[4] = decodeString(
                "".toCharArray(), 0x3d1d1b68446233cfL ^ 0x79f9552660496257L, 945074982);
        decodedStrings[5] = decodeString(
                "".toCharArray(), 0x3d344fcb933a862aL ^ 0xa5c88faf0cf285dfL, -2041098244);
        decodedStrings[6] = decodeString(
                "".toCharArray(), 0x129bca6ca9aa3595L ^ 0x8b3a52eb116b564fL, 509495828);
        decodedStrings[7] = decodeString(
                "".toCharArray(), 0x2de7553e3b56d4e9L ^ 0x2db5d58906fe9ae4L, 1195371955);
        decodedStrings[8] = decodeString(
                "".toCharArray(), 0xf7ee7681044c5109L ^ 0x46a4b30509e854a8L, -816143399);
        decodedStrings[9] = decodeString(
                "".toCharArray(), 0xbff024d4abbff875L ^ 0xa13cee970113cdbcL, 79349734);
        decodedStrings[10] = decodeString(
                "".toCharArray(), 0x54641c30ac942e69L ^ 0xef4e228ef09624d1L, -1151824308);
        decodedStrings[11] = decodeString(
                "".toCharArray(), 0x29dc7ebf01e0e497L ^ 0xa77b4708e930f3a5L, 1228055640);
        decodedStrings[12] = decodeString(
                "".toCharArray(), 0xa7e191d922b44156L ^ 0x514110757a759e7L, -1431174518);
        decodedStrings[13] = decodeString(
                "".toCharArray(), 0x38ce65f182f2204fL ^ 0x5a0e683fd68a221eL, -1084637473);
        decodedStrings[14] = decodeString(
                "".toCharArray(), 0x2e2df9ee763e2c0cL ^ 0x860ee0a1f9c9bae8L, 956436210);
        decodedStrings[15] = decodeString(
                "".toCharArray(), 0xa1b43ab1e9472a66L ^ 0x1df0cbb44f6e7eb7L, 446951005);
        decodedStrings[16] = decodeString(
                "".toCharArray(), 0x521cd04e63f39577L ^ 0xe736b95a4faa8fc0L, 1582396606);
        decodedStrings[17] = decodeString(
                "".toCharArray(), 0xd1c71ff66226e639L ^ 0xe1313565f6372fdaL, -460487437);
        decodedStrings[18] = decodeString(
                "".toCharArray(), 0x390a3c4ca0ac4828L ^ 0xe5767c9d7e429c36L, 1368876620);
        decodedStrings[19] = decodeString(
                "".toCharArray(), 0xec2d267c8ab90dd4L ^ 0xb69a4ce7e8ac29b5L, 227248109);
        decodedStrings[20] = decodeString(
                "".toCharArray(), 0x75901f92b680134fL ^ 0x73f0b5a3bbbdad2aL, 1021472349);
    }

    /**
     * The array is allocated before it is filled, and its size of 21 matches the highest index,
     * 20, that getMixins reads.
     */
    private static void initDecodedStrings() {
        decodedStrings = new String[21];
        fillDecodedStrings();
    }
}
