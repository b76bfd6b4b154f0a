/*
 * Builds two looping Minecraft client animations, walkAnimation and idleAnimation, once when the
 * class first loads, and exposes them as public constants. The static block first fills a
 * six-entry name table through initStringTable, fillStringTable and decryptString. It then uses
 * those names to attach rotation and position channels to an AnimationDefinition.Builder, builds
 * the walk definition, and starts a fresh builder for idle. Both definitions read the same six
 * names by index, so index k refers to the same target in each. Every keyframe time, angle and
 * offset is computed at runtime by Float.intBitsToFloat over an XOR of two int literals.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public class ModelAnimations {
    /**
     * Shared by the static block and the three helpers. It stays null until initStringTable
     * allocates it, and afterwards holds exactly six entries, indices 0 through 5, all of which
     * the two animations read.
     */
    private static String[] stringTable;


    /**
     * Assigned exactly once, at the end of the walk section of the static block. Every channel in
     * that section has a single keyframe, so the clip holds one fixed pose for its whole looping
     * length.
     */
    public static final AnimationDefinition walkAnimation;

    /**
     * Assigned once, from a separate builder created after the walk definition is finished, so
     * none of the walk channels appear in it.
     */
    public static final AnimationDefinition idleAnimation;


    static {

        // Must run before any addAnimation call, because each one reads stringTable[k]. The field
        // has no initializer, so if this call moved later, those reads would throw a
        // NullPointerException.
        initStringTable();


        // withLength sets the clip duration, and looping() makes playback wrap back to the start
        // after that duration instead of stopping.
        AnimationDefinition.Builder builder = AnimationDefinition.Builder.withLength(Float.intBitsToFloat(0x9563d795 ^ 0xaa63d795)).looping();
        // Each addAnimation returns the builder, and reassigning the result keeps the chain on one
        // instance. In this walk section each channel has a single LINEAR keyframe, so there is no
        // second point to interpolate toward and the target holds that value. degreeVec takes its
        // three components in degrees and converts them to radians.
        builder = builder.addAnimation(stringTable[0],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0x31252286 ^ 0x31252286), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xae0e79af ^ 0xed3a79af), Float.intBitsToFloat(0x1e81d4bf ^ 0x1e81d4bf), Float.intBitsToFloat(0x9da2809b ^ 0x9da2809b)), AnimationChannel.Interpolations.LINEAR)));
        // A second channel for the same name, this time with a POSITION target. In the walk clip,
        // names 0, 2 and 4 get both rotation and position, while names 1, 3 and 5 get rotation
        // only.
        builder = builder.addAnimation(stringTable[0],
                new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe(Float.intBitsToFloat(0xaa91a367 ^ 0xaa91a367), KeyframeAnimations.posVec(Float.intBitsToFloat(0x26c92a90 ^ 0x26c92a90), Float.intBitsToFloat(0x1ce01c11 ^ 0x23e01c11), Float.intBitsToFloat(0x725b457e ^ 0x725b457e)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[1],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0xf197d52f ^ 0xf197d52f), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x3fdaeb1 ^ 0x3fdaeb1), Float.intBitsToFloat(0x5c1ad8f ^ 0x5c1ad8f), Float.intBitsToFloat(0x610845bd ^ 0x610845bd)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[2],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0x86896405 ^ 0x86896405), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xac460437 ^ 0xac460437), Float.intBitsToFloat(0x65fe8519 ^ 0xa4de8519), Float.intBitsToFloat(0x95805621 ^ 0x95805621)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[2],
                new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe(Float.intBitsToFloat(0x6b8b629d ^ 0x6b8b629d), KeyframeAnimations.posVec(Float.intBitsToFloat(0x5764ecc0 ^ 0x5764ecc0), Float.intBitsToFloat(0x7da0199a ^ 0x7da0199a), Float.intBitsToFloat(0x536a0bcf ^ 0x6cea0bcf)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[3],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0x3ba517b8 ^ 0x3ba517b8), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x1e82eb9 ^ 0x1e82eb9), Float.intBitsToFloat(0xdd641dbc ^ 0x1f941dbc), Float.intBitsToFloat(0xca183dcc ^ 0xca183dcc)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[4],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0x305aab32 ^ 0x305aab32), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x8072846 ^ 0x8072846), Float.intBitsToFloat(0xe996a887 ^ 0xa8b6a887), Float.intBitsToFloat(0xa749f991 ^ 0xa749f991)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[4],
                new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe(Float.intBitsToFloat(0x8f70c361 ^ 0x8f70c361), KeyframeAnimations.posVec(Float.intBitsToFloat(0xadd11b30 ^ 0xadd11b30), Float.intBitsToFloat(0x6e1a5722 ^ 0x6e1a5722), Float.intBitsToFloat(0x60fcd593 ^ 0x5f7cd593)), AnimationChannel.Interpolations.LINEAR)));
        // Last channel of the walk clip, bringing the total to eight channels across the six
        // names.
        builder = builder.addAnimation(stringTable[5],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0xf800861e ^ 0xf800861e), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x2785984b ^ 0x2785984b), Float.intBitsToFloat(0x3c6b0eea ^ 0x7e9b0eea), Float.intBitsToFloat(0xfa39347f ^ 0xfa39347f)), AnimationChannel.Interpolations.LINEAR)));

        // build() turns the accumulated channels into the walk definition. The builder variable is
        // overwritten right after, so nothing added later reaches walkAnimation.
        walkAnimation = builder.build();


        // A new builder with its own length. Reusing the previous builder would have mixed the
        // idle channels into the walk ones.
        builder = AnimationDefinition.Builder.withLength(Float.intBitsToFloat(0x13403af2 ^ 0x2c403af2)).looping();
        // From here on, channels hold several keyframes, and LINEAR interpolation blends each
        // component between consecutive keyframes by elapsed time. For example, halfway between
        // two keyframes the angle is the mean of their two angles. This rotation channel for name
        // 0 has three keyframes.
        builder = builder.addAnimation(stringTable[0],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0xa4b2735 ^ 0xa4b2735), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x1a7c29bc ^ 0x585c29bc), Float.intBitsToFloat(0xc202f98a ^ 0xc202f98a), Float.intBitsToFloat(0xb16755cd ^ 0xb16755cd)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x7e8c0b81 ^ 0x400c0b81), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x23d16b8b ^ 0x61836b8b), Float.intBitsToFloat(0x244a7846 ^ 0x244a7846), Float.intBitsToFloat(0xa6e1cf66 ^ 0xa6e1cf66)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x988c4507 ^ 0xa78c4507), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x7bd3fc94 ^ 0x39f3fc94), Float.intBitsToFloat(0x8d0738a9 ^ 0x8d0738a9), Float.intBitsToFloat(0x5035b50b ^ 0x5035b50b)), AnimationChannel.Interpolations.LINEAR)));
        // The position channel for name 0 carries six keyframes, the most of any channel in either
        // clip. Name 0 is also the only name that gets a position channel in the idle clip.
        builder = builder.addAnimation(stringTable[0],
                new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe(Float.intBitsToFloat(0x4e6c3e83 ^ 0x4e6c3e83), KeyframeAnimations.posVec(Float.intBitsToFloat(0x3d88a4fc ^ 0x3d88a4fc), Float.intBitsToFloat(0x6931437e ^ 0x6931437e), Float.intBitsToFloat(0xe74007f7 ^ 0xe74007f7)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x61557fa8 ^ 0x5f557fa8), KeyframeAnimations.posVec(Float.intBitsToFloat(0x2b771a0c ^ 0x2b771a0c), Float.intBitsToFloat(0xf53698b6 ^ 0xb53698b6), Float.intBitsToFloat(0x7bcc6b30 ^ 0x7bcc6b30)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0xd98138cd ^ 0xe70138cd), KeyframeAnimations.posVec(Float.intBitsToFloat(0xb6f24a18 ^ 0xb6f24a18), Float.intBitsToFloat(0x7a090d05 ^ 0x45890d05), Float.intBitsToFloat(0xab594d12 ^ 0xab594d12)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x75a9e4f3 ^ 0x4b69e4f3), KeyframeAnimations.posVec(Float.intBitsToFloat(0x56d3df28 ^ 0x56d3df28), Float.intBitsToFloat(0xfaad0038 ^ 0xfaad0038), Float.intBitsToFloat(0xe22a235a ^ 0xe22a235a)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x6ad85501 ^ 0x5432f34d), KeyframeAnimations.posVec(Float.intBitsToFloat(0xee80ffb8 ^ 0xee80ffb8), Float.intBitsToFloat(0xf6f93b8a ^ 0x49793b8a), Float.intBitsToFloat(0x7a1ed044 ^ 0x7a1ed044)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x57965486 ^ 0x68965486), KeyframeAnimations.posVec(Float.intBitsToFloat(0x85099670 ^ 0x85099670), Float.intBitsToFloat(0xc5f65f45 ^ 0xc5f65f45), Float.intBitsToFloat(0xab1fcb6d ^ 0xab1fcb6d)), AnimationChannel.Interpolations.LINEAR)));
        // In the idle clip, names 1, 3 and 5 have four rotation keyframes each, and names 2 and 4
        // have five. Each channel is sampled on its own keyframes against the shared clip length.
        builder = builder.addAnimation(stringTable[1],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0x551108b0 ^ 0x551108b0), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x19a5169b ^ 0x5885169b), Float.intBitsToFloat(0x8302fc1c ^ 0x8302fc1c), Float.intBitsToFloat(0x94ee303 ^ 0x94ee303)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x10306e35 ^ 0x2e306e35), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xa7afd84b ^ 0x6605d84b), Float.intBitsToFloat(0x93d24cbe ^ 0x93d24cbe), Float.intBitsToFloat(0xd6c7e85b ^ 0xd6c7e85b)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x4f61ad01 ^ 0x71e1ad01), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xbf8b1620 ^ 0x7ec31620), Float.intBitsToFloat(0x91a51e96 ^ 0x91a51e96), Float.intBitsToFloat(0xe5e0fd2c ^ 0xe5e0fd2c)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0xa8156c21 ^ 0x97156c21), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x4de0f92d ^ 0xcc0f92d), Float.intBitsToFloat(0xb482360c ^ 0xb482360c), Float.intBitsToFloat(0xcddace89 ^ 0xcddace89)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[2],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0x6953c4ab ^ 0x6953c4ab), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xfb20c009 ^ 0xfb20c009), Float.intBitsToFloat(0xfa997313 ^ 0xb8337313), Float.intBitsToFloat(0xca7d6ed2 ^ 0xca7d6ed2)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x46bdba29 ^ 0x78bdba29), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xec586917 ^ 0xec586917), Float.intBitsToFloat(0xe1e52ec2 ^ 0x23b92ec2), Float.intBitsToFloat(0x7e9f3d24 ^ 0x7e9f3d24)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x657b5d05 ^ 0x5bfb5d05), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x1bcb6273 ^ 0x1bcb6273), Float.intBitsToFloat(0xf37c3eba ^ 0xb1343eba), Float.intBitsToFloat(0xb1edf797 ^ 0xb1edf797)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x85d55cd7 ^ 0xbb155cd7), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x3b3e7ee4 ^ 0x3b3e7ee4), Float.intBitsToFloat(0x857c30c8 ^ 0xc7f030c8), Float.intBitsToFloat(0xbdbf1777 ^ 0xbdbf1777)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0xb7bff508 ^ 0x88bff508), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xb9e02097 ^ 0xb9e02097), Float.intBitsToFloat(0xb55a0c4 ^ 0x49ffa0c4), Float.intBitsToFloat(0x6a5ec664 ^ 0x6a5ec664)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[3],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0xcf0fb6fb ^ 0xcf0fb6fb), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x7efdb693 ^ 0x7efdb693), Float.intBitsToFloat(0xdc87c9fa ^ 0x9dafc9fa), Float.intBitsToFloat(0x1298c237 ^ 0x1298c237)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0xb8859392 ^ 0x85af5e0d), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x3d1ac829 ^ 0x3d1ac829), Float.intBitsToFloat(0xb665470f ^ 0xf4e6470f), Float.intBitsToFloat(0x1b739fc6 ^ 0x1b739fc6)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x469e7eb6 ^ 0x78cb322e), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xd6a080f0 ^ 0xd6a080f0), Float.intBitsToFloat(0x51525eca ^ 0x92555eca), Float.intBitsToFloat(0x47e2d68 ^ 0x47e2d68)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x7cc8b7a6 ^ 0x43c8b7a6), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x2a819ef8 ^ 0x2a819ef8), Float.intBitsToFloat(0xf93a0306 ^ 0xb8120306), Float.intBitsToFloat(0x5adca6b4 ^ 0x5adca6b4)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[4],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0xbc0cbf4c ^ 0xbc0cbf4c), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x12c6f1e8 ^ 0x12c6f1e8), Float.intBitsToFloat(0x7fa50e13 ^ 0xbd0f0e13), Float.intBitsToFloat(0x2109e56a ^ 0x2109e56a)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0xfacb71d1 ^ 0xc4cb71d1), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xd51f3b0d ^ 0xd51f3b0d), Float.intBitsToFloat(0xc66afcf5 ^ 0x8436fcf5), Float.intBitsToFloat(0xff891323 ^ 0xff891323)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x84bd0df7 ^ 0xba3d0df7), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xf93605a ^ 0xf93605a), Float.intBitsToFloat(0x225ed402 ^ 0xe016d402), Float.intBitsToFloat(0xed996af ^ 0xed996af)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x2cb776ea ^ 0x127776ea), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xdd8284e3 ^ 0xdd8284e3), Float.intBitsToFloat(0xfb484c1f ^ 0x39c44c1f), Float.intBitsToFloat(0xed823661 ^ 0xed823661)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x6341c832 ^ 0x5c41c832), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x4fa1eb75 ^ 0x4fa1eb75), Float.intBitsToFloat(0xf7583352 ^ 0x35f23352), Float.intBitsToFloat(0x84b016a6 ^ 0x84b016a6)), AnimationChannel.Interpolations.LINEAR)));
        builder = builder.addAnimation(stringTable[5],
                new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe(Float.intBitsToFloat(0x9f2c1a22 ^ 0x9f2c1a22), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xa78fe1fe ^ 0xa78fe1fe), Float.intBitsToFloat(0xa28f63e0 ^ 0x63a763e0), Float.intBitsToFloat(0xb82c83eb ^ 0xb82c83eb)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x44a6d91a ^ 0x798c1485), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xb2daa430 ^ 0xb2daa430), Float.intBitsToFloat(0xfa12dc11 ^ 0x3891dc11), Float.intBitsToFloat(0x184fed1 ^ 0x184fed1)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0xab0a97af ^ 0x955fdb37), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0x5d7c56e2 ^ 0x5d7c56e2), Float.intBitsToFloat(0x4d39766b ^ 0xe3e766b), Float.intBitsToFloat(0xb3d7608d ^ 0xb3d7608d)), AnimationChannel.Interpolations.LINEAR), new Keyframe(Float.intBitsToFloat(0x9aaef4ca ^ 0xa5aef4ca), KeyframeAnimations.degreeVec(Float.intBitsToFloat(0xf227a2f0 ^ 0xf227a2f0), Float.intBitsToFloat(0xb057edbc ^ 0x717fedbc), Float.intBitsToFloat(0x210011b1 ^ 0x210011b1)), AnimationChannel.Interpolations.LINEAR)));

        // Completes the idle definition. Once the static block ends, both final fields are set and
        // the builder is no longer referenced.
        idleAnimation = builder.build();

    }
    /**
     * Transforms the given char array in place and returns a String built from the result, so
     * callers must pass an array they own. Each char is XORed with a per-index mask derived from
     * both keys. Because XOR undoes itself, running the method again with the same keys on the
     * output restores the input.
     */
    private static String decryptString(char[] caracteres, long keyLong, int keyInt) {
        // The two keys evolve separately inside the loop, so the mask for char i depends on every
        // earlier index.
        int keyEncInt = keyInt;
        long keyLongTemp = keyLong;

        for (int i = 0; i < caracteres.length; i++) {
            // The mask combines three parts: the evolving int key, the low 32 bits of the evolving
            // long key (taken by the (int) cast), and ~i, which equals -i-1. The compound XOR
            // narrows the result back to char, keeping only its low 16 bits. For i = 0, the mask
            // is keyInt ^ (int) keyLong ^ -1.
            caracteres[i] ^= keyEncInt ^ (int) keyLongTemp ^ ~i;

            // Rotación fija de 3 bits mezclada con el índice
            keyEncInt = Integer.rotateLeft(keyEncInt, 3) ^ i * 1850440538;
            // XORing in the index changes only the low bits of the long key. Only those low 32
            // bits reach the mask through the cast.
            keyLongTemp ^= i;
        }
        // The String constructor copies the chars, so later changes to the array do not affect the
        // returned value.
        return new String(caracteres);
    }

    /**
     * Writes into the array allocated by initStringTable, so it may only be called after that
     * allocation. Each entry gets a fresh array from toCharArray, which decryptString is free to
     * overwrite.
     */
    private static void fillStringTable() {
        // The long key is a constant expression combining two literals, so each call receives one
        // fixed long value. The int key is passed as written, and each of the six entries uses its
        // own key pair.
        stringTable[0] = decryptString("".toCharArray(), 0xec06fb0e93036b98L ^ 0x2f4e2c0696fcd059L, 124963257);
        stringTable[1] = decryptString("".toCharArray(), 0x866510dba84a99f4L ^ 0xb1f85c313317429aL, -1091244382);
        stringTable[2] = decryptString("".toCharArray(), 0x1da908567cd8fd4dL ^ 0x97fa685cc6545115L, 80252044);
        stringTable[3] = decryptString("".toCharArray(), 0x964fee7e18792127L ^ 0x4e11105c316bf03dL, -1312544496);
        stringTable[4] = decryptString("".toCharArray(), 0x1a9c10b6657b2ab0L ^ 0xf7c61c8d04d0528cL, -1366352790);
        stringTable[5] = decryptString("".toCharArray(), 0x25b521a1baea7ac4L ^ 0x3d98baf4b90e7d55L, -1958696933);
    }

    /**
     * Allocates the six-slot table and then fills it. The static block calls this once; calling it
     * again would replace the array with a freshly filled one.
     */
    private static void initStringTable() {
        // Six slots match indices 0 through 5, which fillStringTable writes and the static block
        // reads. A smaller array would throw ArrayIndexOutOfBoundsException during the fill.
        stringTable = new String[6];
        fillStringTable();
    }

}
