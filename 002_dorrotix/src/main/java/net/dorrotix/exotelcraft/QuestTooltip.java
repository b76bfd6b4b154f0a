/*
 * A record holding a quest Identifier that adds one light-purple tooltip line: a translatable
 * template whose argument is the translation for the id's language key. CODEC stores the id under
 * a field name from the string table, and STREAM_CODEC sends the id alone over the network. Static
 * helpers add or strip a table prefix on identifier paths. The static block allocates and fills
 * the table before CODEC's initializer reads it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

import org.apache.commons.lang3.StringUtils;

public record QuestTooltip(Identifier id) implements TooltipProvider {

    /**
     * Left unassigned here and sized in the static block, so every entry exists before the codecs
     * and methods below use it.
     */
    private static String[] strings;
    public static final java.lang.String EMPTY_STRING = "";

    // Fills the lookup table with the decoded string constants.
    private static void initStrings() {
        int firstIndex = (int) -1809367707L;
        int firstKey = (int) -509843640L;
        strings[(firstIndex | 0x94273d65) - (firstIndex & 0x94273d65)] = decodeLookupString(""
                .toCharArray(), 0x1642f72864cf6557L ^ 0x1642f72864cf41eeL, (firstKey | 0x8d68ffac) - (firstKey & 0x8d68ffac));
        strings[(int) ((long) -1636334727 ^ -1636334728)] = decodeLookupString(""
                .toCharArray(), 0x749d3095065a21b2L ^ 0x749d3095065b4fe1L, (int) ((long) 479754262 ^ -940119367));
        int thirdIndex = (int) 2003170255L;
        strings[(thirdIndex | 0x7765f3cd) & (~2003170253 | ~thirdIndex)] = decodeLookupString(""
                .toCharArray(), 0x24be7e2a2a27d1a0L ^ 0x24be7e2a2a2758edL, (int) ((long) -542696086 ^ -469874627));
        int fourthIndex = (int) 2026149276L;
        int fourthKey = (int) -1916305141L;
        strings[fourthIndex & ~2026149279 | 0x78c4959f & ~fourthIndex] = decodeLookupString(""
                .toCharArray(), 0xb80e63181a48319fL ^ 0xb80e63181a48e237L, fourthKey & ~1465381584 | 0x5757f2d0 & ~fourthKey);
    }
    static {
        int size = (int) -523990511L;
        // The array length comes from a computed constant; initStrings writes its four slots only
        // after this allocation.
        strings = new String[size & ~-523990507 | 0xe0c48a15 & ~size];
        initStrings();
    }

    public static final java.lang.String EMPTY = EMPTY_STRING;

    /**
     * The map codec has one field whose name comes from the table, and decoding calls the
     * canonical constructor with the parsed Identifier.
     */
    public static final Codec<QuestTooltip> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    Identifier.CODEC.fieldOf(QuestTooltip.strings[(int) ((long) 988437038 ^ 988437039)]).forGetter(QuestTooltip::getId)
            )
            .apply(instance, QuestTooltip::new));

    /**
     * Only the identifier travels over the network, and the receiving side rebuilds the record
     * with the same constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuestTooltip> STREAM_CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC,
            QuestTooltip::getId,
            QuestTooltip::new
    );

    /**
     * StringUtils.removeStart returns the path unchanged when it does not begin with the table
     * string. A path made of that string followed by X becomes X, and the namespace stays the
     * same.
     */
    public static Identifier stripPathPrefix(Identifier id) {
        return id.withPath(
                path -> {
                    int indexSeed = (int) -9310573L;
                    return StringUtils.removeStart(path, QuestTooltip.strings[indexSeed & ~-9310573 | ~0x8e116c & ~indexSeed]);
                }
        );
    }

    /**
     * This delegates to addLanguagePrefix, so the instance and static forms always add the same
     * prefix.
     */
    public Identifier getPrefixedId() {
        return addLanguagePrefix(this.id);
    }

    // Decodes one string constant from its encoded characters, key and seed.
    private static String decodeLookupString(char[] chars, long key, int seed) {
        int base = (int) ((long) 1930024721 ^ 1527393471);
        int mask = (base | seed) & (~seed | ~base);
        for (int index = (int) ((long) 1200195584 ^ 1200195584); index < chars.length; index++) {
            int keyBits = (int) key;
            int keyMix = mask & ~keyBits | keyBits & ~mask;
            int constantSeed = (int) 1201907558L;
            int indexKey = constantSeed & ~-1201907559 | 0xb85c5899 & ~constantSeed;
            int indexMix = (index | indexKey) & (~indexKey | ~index);
            int combined = keyMix & ~indexMix | indexMix & ~keyMix;
            int offset = seed - index * chars.length;
            mask = index + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) (c & ~mask | mask & ~c);
            int shiftSeed = (int) 482657786L;
            int shift = (shiftSeed & ~482657541 | 0x1cc4c505 & ~shiftSeed | ~index) - ~index;
            int carried = seed >>> ~shift + 1;
            seed = carried + (seed << shift & ~carried);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * withPrefix prepends the table string to the path only, leaving the namespace as it is.
     */
    public static Identifier addLanguagePrefix(Identifier id) {
        int indexSeed = (int) 114178441L;
        return id.withPrefix(QuestTooltip.strings[(indexSeed | 0x6ce3989) & (~114178441 | ~indexSeed)]);
    }

    public QuestTooltip(Identifier id) {
        this.id = id;
    }

    /**
     * Kept alongside the record's id() accessor because both codecs reference getId.
     */
    public Identifier getId() {
        return id;
    }

    /**
     * The inner component is the translation of the id's language key built with a table category.
     * The outer template from another slot wraps it, and the whole line is styled LIGHT_PURPLE.
     */
    @Override
    public void addToTooltip(Item.TooltipContext context, Consumer<Component> tooltipAdder, TooltipFlag flag, DataComponentGetter components) {
        int prefixSeed = (int) 527886878L;
        String translationKey = this.id.toLanguageKey(QuestTooltip.strings[prefixSeed & ~527886876 | 0x1f76ea1c & ~prefixSeed]);
        tooltipAdder.accept(
                Component.translatable(QuestTooltip.strings[(int) ((long) 176794145 ^ 176794146)], Component.translatable(translationKey))
                        .withStyle(ChatFormatting.LIGHT_PURPLE)
        );
    }
}
