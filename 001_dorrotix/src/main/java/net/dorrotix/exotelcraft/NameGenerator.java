/*
 * Produces display names and labels for integer offsets, and picks a random set of offsets to
 * change. A static table of 21 strings, filled by decryptString during class initialization,
 * supplies the translation keys, the fixed names and fifteen syllables. formatName builds a name
 * for each index from a seeded syllable draw plus the index, then caches it, and the two label
 * methods wrap those names in translatable components. collectChanges shuffles candidate offsets
 * and passes a prefix of them to createOffset.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import org.apache.commons.lang3.ArrayUtils;

public class NameGenerator extends IntOption.ValueOption {

    /**
     * Holds fifteen entries, taken from table slots 6 through 20. buildName draws from a copy, so
     * this list itself never shrinks.
     */
    private static final List<String> syllables;
    /**
     * Memoizes buildName by index, and entries are never removed.
     */
    private static final Int2ObjectMap<String> nameCache;
    private static String[] strings;
    
    static {
        // This has to run first because the syllables list below reads the table; otherwise
        // List.of would be handed nulls, which it rejects.
        initStrings();
        syllables = List.of(strings[6], strings[7], strings[8], strings[9], strings[10], strings[11], strings[12],
                strings[13], strings[14], strings[15], strings[16], strings[17], strings[18], strings[19], strings[20]);
        nameCache = new Int2ObjectArrayMap<>();
    }

    private static void initStringsPart0() {
        strings[0] = decryptString("".toCharArray(), 0x892852B71E399AFBL ^ 0x774CD51124F6F8DL, 75474438);
        strings[1] = decryptString("".toCharArray(), 0x9D1912E7C17C56C2L ^ 0x870B2DA4FE675D86L, 229802865);
        strings[2] = decryptString("".toCharArray(), 0x7FC0437D4B8E77BFL ^ 0xF46CE1ED4150C176L, -66383653);
        strings[3] = decryptString("".toCharArray(), 0xDE7BB57E883B23CL ^ 0xC62DCA7026562BCAL, 962649925);
        strings[4] = decryptString("".toCharArray(), 0x9646F0CC6D286AA5L ^ 0xB3D9C9ED0D532C78L, 1964119350);
        strings[5] = decryptString("".toCharArray(), 0x690FB93D99204A68L ^ 0xD5598FB0225C97FL, -1609162314);
        strings[6] = decryptString("".toCharArray(), 0xE8BBDF4122F9DAD2L ^ 0x39C274EFFEB6246BL, 848897502);
        strings[7] = decryptString("".toCharArray(), 0xC88753901AFF4240L ^ 0xCFC5024577E4B05CL, -1174977599);
        strings[8] = decryptString("".toCharArray(), 0xE10645F6AFFBE7C7L ^ 0x38AB949BA6665CCCL, 642911372);
        strings[9] = decryptString("".toCharArray(), 0xFE740B0F799ECC4L ^ 0x2C5EFAFA2B7835CCL, -1247255805);
        strings[10] = decryptString("".toCharArray(), 0xB5034929A15AF228L ^ 0x73038922134593E0L, 1912483941);
        strings[11] = decryptString("".toCharArray(), 0xE9CC569535BD919EL ^ 0x2D28F2FF75BF13BFL, -346715831);
        strings[12] = decryptString("".toCharArray(), 0xD5040CCB126D193BL ^ 0x97668196A97DB5CDL, -1046856164);
        strings[13] = decryptString("".toCharArray(), 0x93DD8136751DB302L ^ 0x8BE3CC8C05CBBE4L, -1593581816);
        strings[14] = decryptString("".toCharArray(), 0xBF0B38EB21E5B856L ^ 0xB7453FD7E1B3F69EL, 1632860262);
        strings[15] = decryptString("".toCharArray(), 0xB900208507076DD7L ^ 0x1454D62F7D083E8L, 1503940190);
        strings[16] = decryptString("".toCharArray(), 0x50104A767A275635L ^ 0x2A81CFDFBCDC94DEL, 1277574054);
        strings[17] = decryptString("".toCharArray(), 0x24AB7D084C6AC83BL ^ 0x4CB211DDA7ABF3CDL, -1363006642);
        strings[18] = decryptString("".toCharArray(), 0x8092C8963788C81L ^ 0x55D917BEADD4ED9FL, 490913275);
        strings[19] = decryptString("".toCharArray(), 0x14EA7D74774C12E0L ^ 0x7674DB2727D4F986L, -1706772659);
        strings[20] = decryptString("".toCharArray(), 0x2A09B894C182C837L ^ 0x49141F3EA7904D3FL, -1686348520);
    }

    private static void initStrings() {
        strings = new String[21];
        initStringsPart0();
    }

    public NameGenerator() {
        super(0);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int offsetEnd) {
        // Candidates run from -1 to offsetEnd + 4 with 0 removed. For offsetEnd 3, that gives -1
        // and 1 through 7, which is eight values, and three of them survive the limit.
        var indices = IntStream.range(-1,
                        offsetEnd + 5).filter(off -> {
                    if (off != 0) return true;
                    return false;
                }).toArray();
        // The shuffle uses commons-lang's own randomness rather than the RandomSource passed in,
        // so the chosen offsets do not follow that source.
        ArrayUtils.shuffle(indices);
        return IntStream.of(indices).limit(offsetEnd).mapToObj(this::createOffset);
    }

    @Override
    public Component getLabelWhenEqual(int offset) {
        // strings[0] serves as the translation key, with the offset's name as its only argument.
        return Component.translatable(strings[0], formatName(offset));
    }

    @Override
    public Component getLabelWhenDiffer(int offset, int equalOffset) {
        return Component.translatable(strings[1], formatName(offset), formatName(equalOffset));
    }

    private static String buildName(int index) {
        // Основные проверки (ранний возврат для граничных случаев)
        if (index < 0) return strings[2];
        if (index == Integer.MAX_VALUE) return strings[3];

        // Seeding from the index makes the draw repeatable, so a given index always gets the same
        // syllables.
        RandomSource random = RandomSource.create(((long) index) << 0x1);
        List<String> pool = new ArrayList<>(syllables);        // копия базового набора

        StringBuilder builder = new StringBuilder();
        // Количество элементов — log2(index) - 1, не меньше 1 и не больше размера пула
        int baseCount = Mth.log2(index) - 0x1;
        // For index 1000, log2 gives 9, so 8 syllables are drawn. For index 3, log2 gives 1, and
        // the base of 0 is raised to 1. The upper cap is 15.
        int finalCount = Math.min(Math.max(baseCount, 0x1), pool.size());

        // Удаляем случайные элементы из пула, строим их конкатенацию из таблицы strings
        for (int i = 0x0; i < finalCount; ++i) {
            int randomIndex = random.nextInt(pool.size());
            // Each drawn syllable is removed from the pool, so no syllable repeats within one
            // name.
            builder.append(pool.remove(randomIndex));
        }

        // Границные суффиксы
        int adjustedIndex = index + 0x1;
        // The suffix shows the index plus one, so for index 1000 the value 1001 sits between the
        // two fixed table strings.
        builder.append(strings[4]).append(adjustedIndex).append(strings[5]);
        return builder.toString();
    }

    public static String formatName(int index) {
        return nameCache.computeIfAbsent(index, NameGenerator::buildName);
    }

    /**
     * Rewrites the given array in place. Each char is XORed with a running key mixed from addend,
     * the low 32 bits of multiplier and the complement of the char's position, and the key is
     * rotated and remixed after every char.
     */
    private static String decryptString(char[] tempArray, long multiplier, int addend) {
        int cipherKey = addend;
        for (int i = 0; i < tempArray.length; i++) {
            int c = tempArray[i] ^ (cipherKey ^ (int) multiplier ^ (~i));
            tempArray[i] = (char) c;
            cipherKey = Integer.rotateLeft(cipherKey, 3) ^ (i * 1850440538);
            multiplier = (multiplier ^ i);
        }
        return String.valueOf(tempArray);
    }

}
