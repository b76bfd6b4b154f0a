/*
 * Registers five mob effects in the built-in mob effect registry while the class initializes, each
 * under a default-namespace identifier taken from a decoded name table, and keeps the returned
 * holders for other code to reference. Three effects add a fixed amount to a vanilla attribute
 * (SCALE or SAFE_FALL_DISTANCE), and two carry only a category and colour. Calling ensureLoaded
 * starts class initialization, which fills the name table first and then runs every registration
 * in field order.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ModMobEffects {

    /**
     * The static block after this field fills the table; Java runs static initializers in textual
     * order, so the block must stay above the effect fields, which read entries while the class
     * initializes.
     */
    private static String[] strings = new String[8];
    static {
        initStringTable();
    }

    public ModMobEffects() {
    }
    /**
     * Adds 1.0 to SCALE while active, so at amplifier 0 a base scale of 1.0 becomes 2.0; the
     * colour is an RGB integer.
     */
    public static final Holder<MobEffect> NEUTRAL_SCALED = registerEffect(
            strings[0], new MobEffect(MobEffectCategory.NEUTRAL,
                    0x93D332
            ).addAttributeModifier(
                    Attributes.SCALE,
                    Identifier.withDefaultNamespace(strings[5]),
                    1.0,
                    AttributeModifier.Operation.ADD_VALUE
            )
    );
    /**
     * Adds -0.5 to SCALE, so at amplifier 0 a base scale of 1.0 becomes 0.5.
     */
    public static final Holder<MobEffect> NEUTRAL_SCALED_ALT = registerEffect(
            strings[2], new MobEffect(MobEffectCategory.NEUTRAL, 0xD332CB
            ).addAttributeModifier(
                    Attributes.SCALE,
                    Identifier.withDefaultNamespace(strings[3]),
                    -0.5,
                    AttributeModifier.Operation.ADD_VALUE
            )
    );

    /**
     * Has no attribute modifier, so registering it only records its category and colour.
     */
    public static final Holder<MobEffect> BENEFICIAL_A = registerEffect(
            strings[4], new MobEffect(MobEffectCategory.BENEFICIAL, 0xD5D6A1
            )
    );
    public static final Holder<MobEffect> BENEFICIAL_B = registerEffect(
            strings[7], new MobEffect(MobEffectCategory.BENEFICIAL, 0xC6B881
            )
    );
    /**
     * Adds 100 to SAFE_FALL_DISTANCE, so at amplifier 0 the vanilla default of 3 blocks becomes
     * 103; 0xAACC is the RGB value 0x00AACC.
     */
    public static final Holder<MobEffect> SAFE_FALL = registerEffect(
            strings[1], new MobEffect(MobEffectCategory.BENEFICIAL, 0xAACC
            ).addAttributeModifier(
                    Attributes.SAFE_FALL_DISTANCE,
                    Identifier.withDefaultNamespace(strings[6]),
                    100.0,
                    AttributeModifier.Operation.ADD_VALUE
            )
    );

    /**
     * The empty body is enough, because invoking any static method triggers class initialization
     * and so every registration above; it has to be called while the registry still accepts
     * entries.
     */
    public static void ensureLoaded() {
    }

    // Decodes an entry of the string table in place.
    private static String decryptString(char[] chars, long key, int seed) {
        // The mask starts from a fixed constant mixed with the seed and is rebuilt for every
        // character, so each character is XORed with a different value.
        int mask = 0xCA66FD87 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            // For the first 256 characters the shift equals the index; rotateLeft only uses its
            // low five bits.
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }
    /**
     * Wraps the name in the default namespace and returns the holder from the registry, which the
     * fields keep for later lookups.
     */
    private static Holder<MobEffect> registerEffect(String name, MobEffect mobEffect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name), mobEffect);
    }


    /**
     * Each entry has its own key and seed, and the index written here must match the index the
     * effect fields read.
     */
    private static void initStringTable() {
        strings[0] = decryptString("".toCharArray(), 0x113BDL, 0xCB631918);
        strings[1] = decryptString("".toCharArray(), 0x2120L, 0x2432FAC9);
        strings[2] = decryptString("".toCharArray(), 0x3A3L, 0x47635F60);
        strings[3] = decryptString("".toCharArray(), 0xC6A4L, 0x6C2732B0);
        strings[4] = decryptString("".toCharArray(), 0x11C5AL, 0x8A98A0B3);
        strings[5] = decryptString("".toCharArray(), 0x9D03L, 0x6076B669);
        strings[6] = decryptString(""
                .toCharArray(), 0x5D1CL, 0x82E25077);
        strings[7] = decryptString("".toCharArray(), 0x13107L, 0xB631FAE9);
    }

}
