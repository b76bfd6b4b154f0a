/*
 * Registers 28 advancement criterion triggers in the game's built-in trigger-type registry and
 * exposes each as a public constant for code that fires them. A 28-slot key table is filled by the
 * static block, and the field initializers then read it by index. Java runs static initializers in
 * source order, so the block has to come first. The registrations happen once, the first time the
 * class is initialized, which bootstrap exists to cause.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.advancements.triggers.ConsumeItemTrigger;
import net.minecraft.advancements.triggers.CriterionTrigger;
import net.minecraft.advancements.triggers.ItemUsedOnLocationTrigger;
import net.minecraft.advancements.triggers.PlayerTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ModTriggers {
    /**
     * Slot n holds the key for the n-th trigger field in declaration order. It is written only
     * during initStrings and read only by the field initializers.
     */
    private static String[] strings;

    // The key table must be filled before the trigger fields below are registered.
    static {
        // An exception here aborts class initialization as ExceptionInInitializerError, and any
        // later use of ModTriggers then fails with NoClassDefFoundError.
        initStrings();
    }

    /**
     * register returns the same instance it was given, so advancement code and callers of this
     * field share one trigger object.
     */
    public static final PlayerTrigger playerTriggerA = register(strings[0], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerB = register(strings[1], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerC = register(strings[2], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerD = register(strings[3], new PlayerTrigger());
    public static final EntityTrigger modCriterionTrigger = register(strings[4], new EntityTrigger());
    public static final ItemUsedTrigger extraCriterionTrigger = register(strings[5], new ItemUsedTrigger());
    public static final PlayerTrigger playerTriggerE = register(strings[6], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerF = register(strings[7], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerG = register(strings[8], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerH = register(strings[9], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerI = register(strings[10], new PlayerTrigger());
    public static final DistanceTrigger specialCriterionTrigger = register(strings[11], new DistanceTrigger());
    public static final PlayerActionTrigger sharedTriggerA = register(strings[12], new PlayerActionTrigger());
    public static final PlayerActionTrigger sharedTriggerB = register(strings[13], new PlayerActionTrigger());
    public static final PlayerTrigger playerTriggerJ = register(strings[14], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerK = register(strings[15], new PlayerTrigger());
    public static final PlayerActionTrigger sharedTriggerC = register(strings[16], new PlayerActionTrigger());
    public static final PlayerActionTrigger sharedTriggerD = register(strings[17], new PlayerActionTrigger());
    public static final PlayerActionTrigger sharedTriggerE = register(strings[18], new PlayerActionTrigger());
    public static final ItemUsedOnLocationTrigger itemUsedOnBlock = register(strings[19], new ItemUsedOnLocationTrigger());
    public static final ConsumeItemTrigger consumeItem = register(strings[20], new ConsumeItemTrigger());
    public static final BonusCriterionTrigger bonusCriterionTrigger = register(strings[21], new BonusCriterionTrigger());
    public static final PlayerTrigger playerTriggerL = register(strings[22], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerM = register(strings[23], new PlayerTrigger());
    public static final CustomCriterionTrigger customCriterionTrigger = register(strings[24], new CustomCriterionTrigger());
    public static final PlayerTrigger playerTriggerN = register(strings[25], new PlayerTrigger());
    public static final PlayerTrigger playerTriggerO = register(strings[26], new PlayerTrigger());
    /**
     * Indices run 0 to 27 with no gaps or repeats, matching the array size in initStrings. Adding
     * a trigger means growing that array and adding a fillStrings line with the next index.
     */
    public static final PlayerTrigger playerTriggerP = register(strings[27], new PlayerTrigger());

    /**
     * The generic T lets each field keep its concrete trigger type, so callers can use
     * type-specific trigger methods without casts.
     */
    private static <T extends CriterionTrigger<?>> T register(String key, T instance) {
        return Registry.register(BuiltInRegistries.TRIGGER_TYPES, key, instance);
    }

    // Calling this forces the static registrations above to run.
    public static void bootstrap() {
    }

    // XOR-decodes an obfuscated registry key.
    private static String decodeString(char[] charArr, long salt, int variant) {
        // Works in place on charArr: each character is XORed with a mask built from three rolling
        // values. Since XOR undoes itself, feeding the output back in with the same salt and
        // variant restores the input.
        int varPart = variant;
        for (int i = 0; i < charArr.length; i++) {
            // The mask is varPart ^ the low 32 bits of salt ^ ~i, cut to 16 bits by the char cast.
            // At i = 0, ~i is -1, so the mask is the bitwise NOT of variant ^ (int) salt.
            charArr[i] ^= (char) (varPart ^ (int) salt ^ ~i);
            // At i = 0 the product is 0, so only the three-bit left rotation applies. For larger i
            // the multiplication wraps on int overflow, which is still deterministic.
            varPart = Integer.rotateLeft(varPart, 3) ^ (i * 1850440538);
            // At i = 0 salt is unchanged and at i = 1 its lowest bit flips, so each mask depends
            // on every earlier index.
            salt ^= i;
        }

        // new String copies the array, so the returned string does not share storage with charArr.
        return new String(charArr);
    }

    /**
     * Writes one slot per trigger. Each salt is the XOR of two 64-bit literals, folded at compile
     * time as a constant expression, and each variant seeds varPart.
     */
    private static void fillStrings() {
        // toCharArray gives every call a fresh array, so the in-place changes in decodeString
        // never touch a shared literal.
        strings[0] = decodeString("".toCharArray(), 0x3f488b3fc3c496d2L ^ 0xff1a9aca956a7679L, -1289844268);
        strings[1] = decodeString("".toCharArray(), 0xffb1340bf0610aL ^ 0x3416c13ae057afc3L, 522324071);
        strings[2] = decodeString("".toCharArray(), 0x1e362ef1ba905069L ^ 0xd967c29493924f52L, 1146495281);
        strings[3] = decodeString("".toCharArray(), 0x63ce1cc121c7863eL ^ 0x56614969d83e2207L, 1978624928);
        strings[4] = decodeString("".toCharArray(), 0x7fd65e471f964e13L ^ 0x60dd51c98310f2a1L, -1171152563);
        strings[5] = decodeString("".toCharArray(), 0xf8bd34738ad4db06L ^ 0x60bf7132412cd1c2L, 1098488406);
        strings[6] = decodeString("".toCharArray(), 0xa78ac46c2efe4909L ^ 0x13363ef7d0457c8fL, 889091534);
        strings[7] = decodeString("".toCharArray(), 0x6e5f4b22e3e30b75L ^ 0x5903ca580ba12eb7L, 1427897827);
        strings[8] = decodeString("".toCharArray(), 0xf833b322f3c5aa3dL ^ 0xd1197e926601b3bcL, -1513948812);
        strings[9] = decodeString("".toCharArray(), 0x965beb37bec1da74L ^ 0xb22cd263742f8aebL, 128792700);
        strings[10] = decodeString("".toCharArray(), 0xde57e5de749bb9daL ^ 0xdb8db1597caf3d1fL, -128051130);
        strings[11] = decodeString("".toCharArray(), 0x16dc7283ece6cc03L ^ 0xecd3d460901b2575L, -216508739);
        strings[12] = decodeString("".toCharArray(), 0x606d41043d72fc3dL ^ 0x28cde73e7384592cL, 1843563753);
        strings[13] = decodeString("".toCharArray(), 0x4d593fe5ac9d3a3eL ^ 0xda0bdaa507ed9bc6L, -566394536);
        strings[14] = decodeString("".toCharArray(), 0x248b9c8c9125e137L ^ 0xff33f2d303c52e76L, -397114003);
        strings[15] = decodeString("".toCharArray(), 0xc23bd4521776dcf2L ^ 0x756765962ab7a660L, -1400383076);
        strings[16] = decodeString("".toCharArray(), 0x2f10ba06172d25feL ^ 0x80db895a526acce5L, 531515678);
        strings[17] = decodeString("".toCharArray(), 0xe12fe2cf93adfe96L ^ 0x8a6b6ebe08383559L, -1159852111);
        strings[18] = decodeString("".toCharArray(), 0x3ee989aabda186aeL ^ 0x34f1a45edd09ade6L, -1913772020);
        strings[19] = decodeString("".toCharArray(), 0xe9ac6674eff6c968L ^ 0x7a5b8dc0b4ffc892L, 1533697972);
        strings[20] = decodeString("".toCharArray(), 0x6e6047afc2fbb38aL ^ 0x9618c18f4a72cc15L, -122331536);
        strings[21] = decodeString("".toCharArray(), 0x53e1a229c0a7d1a3L ^ 0xd236d563aa223ea4L, 706775841);
        strings[22] = decodeString("".toCharArray(), 0xd0c4ac7c72f40debL ^ 0x486ea559c4a0f242L, -708773607);
        strings[23] = decodeString("".toCharArray(), 0xf609752043e902e6L ^ 0x82f10b5dcf21d454L, -1570036186);
        strings[24] = decodeString("".toCharArray(), 0xf31e19f4ae096eceL ^ 0xd658b510a62c39afL, 582483323);
        strings[25] = decodeString("".toCharArray(), 0x4ea135507decabf3L ^ 0xa7ea28cc545f331bL, -442385193);
        strings[26] = decodeString("".toCharArray(), 0xff7f63e756f909f0L ^ 0xb51f178db00d19cbL, -1636405465);
        strings[27] = decodeString("".toCharArray(), 0xcf1775687da689beL ^ 0xe7efb3f7d0e917d8L, -508691874);

    }

    /**
     * The array must exist before fillStrings runs, because it writes by index and would throw
     * NullPointerException on a null table.
     */
    private static void initStrings() {
        // The size must be the highest index, 27, plus one. A smaller array throws
        // ArrayIndexOutOfBoundsException during class initialization.
        strings = new String[28];
        fillStrings();
    }
}
