/*
 * Creates nine potions and registers them in the game's potion registry during class
 * initialization, then offers brewing mixes for four of them. The static block first fills the
 * strings table, then passes its entries to registerPotion as both registry names and potion
 * names. Each returned holder is stored in a final field, and addBrewingRecipes reads those
 * fields. Calling any static method here, including the empty init, runs that initializer first.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;

public class ModPotions {
    public static final Holder<Potion> poisonPotion;
    public static final Holder<Potion> strongPotion;

    public static final Holder<Potion> longStrengthPotion;
    public static final Holder<Potion> experiencePotion;
    public static final Holder<Potion> longExperiencePotion;

    public static final Holder<Potion> rabbitPotion;
    public static final Holder<Potion> longRabbitPotion;
    public static final Holder<Potion> extraPotion;

    public static final Holder<Potion> slowFallPotion;
    /**
     * This initializer comes before the static block in the source, so the array already exists
     * when that block calls initStrings.
     */
    private static String[] strings = new String[9];

    /**
     * Each mix turns the first potion into the third when the item is brewed in. The redstone
     * mixes turn the 3600-tick potions into their 9600-tick versions.
     */
    public static void addBrewingRecipes(PotionBrewing.Builder builder) {
        builder.addMix(Potions.AWKWARD, Items.EXPERIENCE_BOTTLE, experiencePotion);
        builder.addMix(experiencePotion, Items.REDSTONE, longExperiencePotion);

        builder.addMix(Potions.AWKWARD, Items.RABBIT_HIDE, rabbitPotion);
        builder.addMix(rabbitPotion, Items.REDSTONE, longRabbitPotion);
    }

    /**
     * Has no body, but calling it still makes the JVM run the static initializer, which does every
     * registration.
     */
    public static void init() {
    }

    /**
     * Puts the id in the default minecraft namespace and returns the registry holder, which the
     * fields and the addMix calls use instead of the bare Potion.
     */
    private static Holder<Potion> registerPotion(String name, Potion potion) {
        return Registry.registerForHolder(
                BuiltInRegistries.POTION,
                Identifier.withDefaultNamespace(name),
                potion
        );
    }

    /**
     * Each call gets a fresh array from toCharArray, so decoding in place never changes shared
     * data.
     */
    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0xd76a9fa019ab151bL ^ 0xd76a9fa019aa713bL, 750013511 ^ 1456172755);
        strings[1] = decryptString("".toCharArray(), 0xfaa841af3c2d9e2fL ^ 0xfaa841af3c2d490cL, -896553361 ^ 1940243974);
        strings[2] = decryptString("".toCharArray(), 0x4bbd23b00a8495a7L ^ 0x4bbd23b00a84fb18L, -435749281 ^ 916124874);
        strings[3] = decryptString("".toCharArray(), 0x9502914b2e19e036L ^ 0x9502914b2e1863e5L, -1894310490 ^ 1034119671);
        strings[4] = decryptString("".toCharArray(), 0x6aa20e4ca4494f65L ^ 0x6aa20e4ca449ff4aL, -482258606 ^ -1097666625);
        strings[5] = decryptString("".toCharArray(), 0x84f57b2383e3b1b5L ^ 0x84f57b2383e36a91L, 870926502 ^ -481971449);
        strings[6] = decryptString("".toCharArray(), 0xce952646a3e0dbd6L ^ 0xce952646a3e18331L, 801905889 ^ -149820740);
        strings[7] = decryptString("".toCharArray(), 0xbfbf153a6dfc193bL ^ 0xbfbf153a6dfd5563L, 1142167338 ^ 219080091);
        strings[8] = decryptString("".toCharArray(), 0x9e19a77318614dfdL ^ 0x9e19a7731861bda7L, -294292577 ^ 68785994);
    }

    // Decodes an obfuscated string table entry in place.
    private static String decryptString(char[] encrypted, long seed, int multiplier) {
        // The running key starts from a constant mixed with multiplier. Each step rebuilds it from
        // the previous key, the low 32 bits of seed, the position and the array length, and the
        // low 16 bits go into that char by XOR.
        int i = (-2020640995 ^ 1098966656) ^ multiplier;

        for (int pos = 0; pos < encrypted.length; pos++) {
            int mixed = i ^ (int) seed ^ ~pos;
            int offset = multiplier - pos * encrypted.length;
            i = pos + (-(mixed ^ offset) * multiplier & ~pos);

            encrypted[pos] = (char)(encrypted[pos] ^ i);

            int shift = pos & 255;

            // Seed and multiplier change after every character, so the same input char decodes
            // differently at each position.
            multiplier = Integer.rotateLeft(multiplier, shift);
            seed ^= (long)shift;
        }
        return new String(encrypted);
    }

    static {
        // Must run first, because every registration below reads the strings table.
        initStrings();

        // Durations are in ticks, at 20 per second: 3600 is three minutes, 9600 is eight minutes,
        // and 1800 with amplifier 1 is ninety seconds at level II. All three use strings[3] as the
        // Potion name but register under different ids.
        experiencePotion = registerPotion(strings[3], new Potion(strings[3], new MobEffectInstance(ModMobEffects.NEUTRAL_SCALED, 3600)));
        longExperiencePotion = registerPotion(strings[5], new Potion(strings[3], new MobEffectInstance(ModMobEffects.NEUTRAL_SCALED, 9600)));
        longStrengthPotion = registerPotion(strings[7], new Potion(strings[3], new MobEffectInstance(ModMobEffects.NEUTRAL_SCALED, 1800, 1)));

        // Follows the same pattern with the other effect, using strings[0] as the shared Potion
        // name.
        rabbitPotion = registerPotion(strings[0], new Potion(strings[0], new MobEffectInstance(ModMobEffects.NEUTRAL_SCALED_ALT, 3600)));
        longRabbitPotion = registerPotion(strings[8], new Potion(strings[0], new MobEffectInstance(ModMobEffects.NEUTRAL_SCALED_ALT, 9600)));
        extraPotion = registerPotion(strings[6], new Potion(strings[0], new MobEffectInstance(ModMobEffects.NEUTRAL_SCALED_ALT, 1800, 1)));

        strongPotion = registerPotion(strings[1], new Potion(strings[1], new MobEffectInstance(ModMobEffects.BENEFICIAL_A, 1)));

        // Pairs the one-tick effect with 200 ticks, or ten seconds, of vanilla poison.
        poisonPotion = registerPotion(strings[2], new Potion(strings[2], new MobEffectInstance(ModMobEffects.BENEFICIAL_A, 1), new MobEffectInstance(MobEffects.POISON, 200)));
        slowFallPotion = registerPotion(strings[4], new Potion(strings[4], new MobEffectInstance(ModMobEffects.BENEFICIAL_B, 1800)));
    }
}
