/*
 * Registers the mod's game rules in the built-in game rule registry when the class is initialized,
 * and exposes the resulting GameRule handles as public static fields. The static block first fills
 * the strings table, where entry 0 is a namespace and the other entries are rule paths, and then
 * creates each rule through small helpers. Boolean helpers map a value to 1 or 0, and int helpers
 * pass the value through, as the int view each rule carries. There are two registration paths:
 * registerNamespacedRule puts strings[0] in front of the path, while registerRule uses the plain
 * string as given, which is how miscIntRule and playerBooleanRule are registered.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.serialization.Codec;

import java.util.function.ToIntFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleType;
import net.minecraft.world.level.gamerules.GameRuleTypeVisitor;
import net.minecraft.world.level.gamerules.GameRules;

public class ExotelcraftGameRules {
    public static final GameRule<Boolean> miscBooleanRuleA;
    public static final GameRule<Boolean> miscBooleanRuleB;
    public static final GameRule<Boolean> miscBooleanRuleC;
    public static final GameRule<Boolean> miscBooleanRuleD;
    public static final GameRule<Boolean> miscBooleanRuleE;
    public static final GameRule<Boolean> miscBooleanRuleF;
    public static final GameRule<Boolean> miscBooleanRuleG;
    public static final GameRule<Integer> miscIntRule;
    public static final GameRule<Boolean> playerBooleanRule;
    // While on, spreading grass no longer turns plain dirt into grass.
    public static final GameRule<Boolean> preventDirtConversion;
    // While on, a chain-breaking block spares the protected blocks; while off it breaks whatever is in front of it.
    public static final GameRule<Boolean> chainBreakProtectedBlocks;
    // While on, entities can no longer eat the potato chestplate they wear (LivingEntityMixin.tryEatArmor).
    public static final GameRule<Boolean> disableArmorEating;
    /**
     * Filled by initStrings. Index 0 is used only as the namespace in registerNamespacedRule, and
     * indexes 1 to 9 are each used exactly once as a rule name in the static block.
     */
    private static String[] strings = new String[10];

    static {
        // Must run first, because every rule below reads its name from the table, and the
        // namespaced ones also read their namespace from it, at registration time.
        initStrings();
        miscBooleanRuleA = createMiscBooleanRule(strings[5], GameRuleCategory.MISC, true);
        miscBooleanRuleB = createMiscBooleanRule(strings[9], GameRuleCategory.MISC, true);
        miscBooleanRuleC = createMiscBooleanRule(strings[2], GameRuleCategory.MISC, false);
        miscBooleanRuleD = createMiscBooleanRule(strings[6], GameRuleCategory.MISC, false);
        miscBooleanRuleE = createMiscBooleanRule(strings[8], GameRuleCategory.MISC, false);
        miscBooleanRuleF = createMiscBooleanRule(strings[4], GameRuleCategory.MISC, true);
        miscBooleanRuleG = createMiscBooleanRule(strings[7], GameRuleCategory.MISC, false);
        // Default 32, with 0 to 256 accepted both by the command argument and by the codec; it
        // goes through registerIntRule, so its id has no strings[0] namespace.
        miscIntRule = createRangedIntRule(strings[3], GameRuleCategory.MISC, 32, 0, 256);
        // Registered under the plain string in the PLAYER category, off by default.
        playerBooleanRule = createPlayerBooleanRule(strings[1], GameRuleCategory.PLAYER, false);
        // These three use literal paths under the strings[0] namespace.
        preventDirtConversion = createMiscBooleanRule("prevent_dirt_conversion", GameRuleCategory.MISC, false);
        chainBreakProtectedBlocks = createMiscBooleanRule("chain_break_protected_blocks", GameRuleCategory.MISC, true);
        disableArmorEating = createMiscBooleanRule("disable_armor_eating", GameRuleCategory.MISC, false);
    }

    private static GameRule<Integer> createIntRuleWithFlags(String string, GameRuleCategory gameRuleCategory, int defaultValue, int min, int max, FeatureFlagSet featureFlagSet) {
        // The brigadier argument and the codec share the same min and max bounds, so a command
        // cannot set a value outside them, and the codec rejects such a saved value.
        return registerNamespacedRule(string, gameRuleCategory, GameRuleType.INT, IntegerArgumentType.integer(min, max), Codec.intRange(min, max), defaultValue, featureFlagSet, GameRuleTypeVisitor::visitInteger, integer -> integer);
    }

    /**
     * Does nothing; calling it only forces class initialization, which runs the registrations
     * above.
     */
    public static void reserved() {
    }

    private static GameRule<Integer> createIntRule(String string, GameRuleCategory gameRuleCategory, int defaultValue, int min, int max) {
        // Namespaced int rule with an empty feature flag set.
        return createIntRuleWithFlags(string, gameRuleCategory, defaultValue, min, max, FeatureFlagSet.of());
    }

    private static <T> GameRule<T> registerRule(String string, GameRuleCategory gameRuleCategory, GameRuleType gameRuleType, ArgumentType<T> argumentType, Codec<T> codec, T object, FeatureFlagSet featureFlagSet, GameRules.VisitorCaller<T> visitorCaller, ToIntFunction<T> toIntFunction) {
        // Uses the raw string as the id. Note that the GameRule constructor takes the visitor
        // caller before the codec, unlike this method's parameter order.
        return Registry.register(BuiltInRegistries.GAME_RULE, string, new GameRule<>(gameRuleCategory, gameRuleType, argumentType, visitorCaller, codec, toIntFunction, object, featureFlagSet));
    }

    private static GameRule<Boolean> createPlayerBooleanRule(String string, GameRuleCategory gameRuleCategory, boolean bl) {
        // Same boolean wiring as createMiscBooleanRule, but through registerRule, so the name gets
        // no namespace.
        return registerRule(string, gameRuleCategory, GameRuleType.BOOL, BoolArgumentType.bool(), Codec.BOOL, bl, FeatureFlagSet.of(), GameRuleTypeVisitor::visitBoolean, object -> {return (Boolean)object ? 1 : 0;});
    }

    private static <T> GameRule<T> registerNamespacedRule(String string, GameRuleCategory gameRuleCategory, GameRuleType gameRuleType, ArgumentType<T> argumentType, Codec<T> codec, T object, FeatureFlagSet featureFlagSet, GameRules.VisitorCaller<T> visitorCaller, ToIntFunction<T> toIntFunction) {
        // Depends on initStrings having already filled strings[0].
        return Registry.register(BuiltInRegistries.GAME_RULE, Identifier.fromNamespaceAndPath(strings[0], string), new GameRule<>(gameRuleCategory, gameRuleType, argumentType, visitorCaller, codec, toIntFunction, object, featureFlagSet));
    }

    private static GameRule<Integer> createUnboundedIntRule(String string, GameRuleCategory gameRuleCategory, int defaultValue, int min) {
        // Namespaced int rule bounded only below by min, with Integer.MAX_VALUE as the upper
        // limit.
        return createIntRuleWithFlags(string, gameRuleCategory, defaultValue, min, Integer.MAX_VALUE, FeatureFlagSet.of());
    }

    private static void initStrings() {
        // Each entry is produced from its own seed and key pair.
        strings[0] = decodeString("".toCharArray(), 0x70eaeae2c92677b4L ^ 0x70eaeae2c926b79cL, -1940158052 ^ 1975972367);
        strings[1] = decodeString("".toCharArray(), 0x478f9eff91b4ddf5L ^ 0x478f9eff91b44f0aL, 1812433984 ^ -800427943);
        strings[2] = decodeString("".toCharArray(), 0xf34658ed976be4e1L ^ 0xf34658ed976b599cL, 1928326651 ^ 1255352197);
        strings[3] = decodeString("".toCharArray(), 0x9aa06eb78a2261abL ^ 0x9aa06eb78a230125L, -1646925501 ^ 0x64924456);
        strings[4] = decodeString("".toCharArray(), 0x74876869531bd73dL ^ 0x74876869531b2e16L, -545103192 ^ 0x26ef1dea);
        strings[5] = decodeString("".toCharArray(), 0xa1bcdddd4291f553L ^ 0xa1bcdddd4291659cL, 1931613438 ^ -708722014);
        strings[6] = decodeString("".toCharArray(), 0x9e033cf6f951532aL ^ 0x9e033cf6f951898dL, 1878834857 ^ 1456165566);
        strings[7] = decodeString("".toCharArray(), 0x1bb30a597b9bdc7bL ^ 0x1bb30a597b9b8ac3L, -1964849805 ^ -1888876272);
        strings[8] = decodeString("".toCharArray(), 0x989a03c60881ea8L ^ 0x989a03c60890960L, 1500061703 ^ 266484532);
        strings[9] = decodeString("".toCharArray(), 0x6062f354090b3129L ^ 0x6062f354090ba567L, 1722292075 ^ -1531340535);
    }

    private static GameRule<Boolean> createMiscBooleanRule(String string, GameRuleCategory gameRuleCategory, boolean bl) {
        // Namespaced boolean rule whose int view is 1 for true and 0 for false; the category comes
        // from the caller.
        return registerNamespacedRule(string, gameRuleCategory, GameRuleType.BOOL, BoolArgumentType.bool(), Codec.BOOL, bl, FeatureFlagSet.of(), GameRuleTypeVisitor::visitBoolean, object -> {return (Boolean)object ? 1 : 0;});
    }

    private static GameRule<Integer> createUnboundedIntRuleWithFlags(String string, GameRuleCategory gameRuleCategory, int defaultValue, int min) {
        // Passes an empty flag set and goes through registerIntRule, so the rule is unnamespaced
        // and bounded only below by min.
        return registerIntRule(string, gameRuleCategory, defaultValue, min, Integer.MAX_VALUE, FeatureFlagSet.of());
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars, long seed, int key) {
        // The per-character mixing matches the routine in AbstractScrollPanel; only the constant
        // XORed into the starting state differs.
        int state = (882095620 ^ 0x836b007e) ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            state = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xFF;
            // Rotates key left by index mod 32 bits, as the scroll panel's routine does.
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= shift;
        }
        return new String(chars);
    }

    private static GameRule<Integer> registerIntRule(String string, GameRuleCategory gameRuleCategory, int defaultValue, int min, int max, FeatureFlagSet featureFlagSet) {
        // Unnamespaced counterpart of createIntRuleWithFlags, with the same bounded argument,
        // codec and identity int view.
        return registerRule(string, gameRuleCategory, GameRuleType.INT, IntegerArgumentType.integer(min, max), Codec.intRange(min, max), defaultValue, featureFlagSet, GameRuleTypeVisitor::visitInteger, integer -> integer);
    }

    private static GameRule<Integer> createRangedIntRule(String string, GameRuleCategory gameRuleCategory, int defaultValue, int min, int max) {
        // Ranged int rule with no feature flags, registered under the plain string.
        return registerIntRule(string, gameRuleCategory, defaultValue, min, max, FeatureFlagSet.of());
    }
}
