/*
 * Recipe display record for a smithing entry with a template, a base, two additions, a result and
 * a crafting station, each held as a SlotDisplay. The static block fills STRINGS first. It then
 * builds a map codec keyed by those strings and a stream codec over the same six slots. Both are
 * wrapped in TYPE, which type() returns.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public record SmithingDisplay(
   SlotDisplay template, SlotDisplay base, SlotDisplay firstAddition, SlotDisplay secondAddition, SlotDisplay result, SlotDisplay craftingStation
) implements RecipeDisplay {
   public static final MapCodec<SmithingDisplay> CODEC;
   public static final StreamCodec<RegistryFriendlyByteBuf, SmithingDisplay> STREAM_CODEC;
   public static final RecipeDisplay.Type<SmithingDisplay> TYPE;
   /**
    * Holds the map keys for CODEC. Its initializer runs before the static block because it is
    * declared above it, so initStrings has an array to fill.
    */
   private static String[] STRINGS = new String[(int)(-1259525574L ^ -1259525572L)];

   @Override
   public RecipeDisplay.Type<SmithingDisplay> type() {
      return TYPE;
   }

    /**
     * These getters return the same components as the record accessors and act as the field
     * getters in both codecs.
     */
    public SlotDisplay getSecondAddition() {
        return this.secondAddition;
    }

    public SlotDisplay getTemplate() {
        return this.template;
    }

    public SlotDisplay getBase() {
        return this.base;
    }

    public SlotDisplay getFirstAddition() {
        return this.firstAddition;
    }

    static {
        // Must run before CODEC is built, since each fieldOf reads its key from STRINGS at that
        // moment.
        initStrings();
        CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                SlotDisplay.CODEC.fieldOf(STRINGS[(int)(1936488366L ^ 1936488364L)]).forGetter(SmithingDisplay::getTemplate),
                                SlotDisplay.CODEC.fieldOf(STRINGS[(int)(-274705973L ^ -274705974L)]).forGetter(SmithingDisplay::getBase),
                                SlotDisplay.CODEC.fieldOf(STRINGS[(int)(126329022L ^ 126329022L)]).forGetter(SmithingDisplay::getFirstAddition),
                                SlotDisplay.CODEC.fieldOf(STRINGS[(int)(-1482897977L ^ -1482897980L)]).forGetter(SmithingDisplay::getSecondAddition),
                                SlotDisplay.CODEC.fieldOf(STRINGS[(int)(1608736381L ^ 1608736376L)]).forGetter(SmithingDisplay::result),
                                SlotDisplay.CODEC.fieldOf(STRINGS[(int)(1056473886L ^ 1056473882L)]).forGetter(SmithingDisplay::craftingStation)
                        )
                        .apply(instance, SmithingDisplay::new)
        );
        // Slots are written and read by position with no keys, so the order of the six codec and
        // getter pairs must match the constructor's parameter order.
        STREAM_CODEC = StreamCodec.composite(
                SlotDisplay.STREAM_CODEC,
                SmithingDisplay::getTemplate,
                SlotDisplay.STREAM_CODEC,
                SmithingDisplay::getBase,
                SlotDisplay.STREAM_CODEC,
                SmithingDisplay::getFirstAddition,
                SlotDisplay.STREAM_CODEC,
                SmithingDisplay::getSecondAddition,
                SlotDisplay.STREAM_CODEC,
                SmithingDisplay::result,
                SlotDisplay.STREAM_CODEC,
                SmithingDisplay::craftingStation,
                SmithingDisplay::new
        );
        TYPE = new RecipeDisplay.Type(CODEC, STREAM_CODEC);
    }

    private static void initStrings()
    {
        // Each slot of STRINGS is filled by decodeStrings from its own key and seed pair.
        STRINGS[(int)(-1439874477L ^ -1439874477L)] = decodeStrings("".toCharArray(), 0x768D6416615A7B6BL ^ 0x768D6416615B5C3DL, (int)(842331877L ^ 0xA3074C6BL));
        STRINGS[(int)(-833695506L ^ -833695505L)] = decodeStrings("".toCharArray(), 0xAFA6220298D1053BL ^ 0xAFA6220298D19665L, (int)(-1273017536L ^ 1891501857L));
        STRINGS[(int)(-1071633704L ^ -1071633702L)] = decodeStrings("".toCharArray(), 0xDDBF128ABD023800L ^ 0xDDBF128ABD02CEAAL, (int)(-1651364540L ^ 2067897538L));
        STRINGS[(int)(1247392849L ^ 1247392850L)] = decodeStrings("".toCharArray(), 0x55FB71F73F678ED7L ^ 0x55FB71F73F6764FBL, (int)(-1410144937L ^ 1190518138L));
        STRINGS[(int)(518861601L ^ 518861605L)] = decodeStrings("".toCharArray(), 0xF3ACFD4BC36AA85EL ^ 0xF3ACFD4BC36BB49CL, (int)(158740714L ^ 0xFF276534L));
        STRINGS[(int)(1679565318L ^ 1679565315L)] = decodeStrings("".toCharArray(), 0x24E380973B5EBE03L ^ 0x24E380973B5EDC5AL, (int)(1997958016L ^ -43327946L));
    }

    // Decodes an obfuscated string in place by XOR-ing each char with a rolling key.
    private static String decodeStrings(char[] chars, long key, int seed) {
        // Starts the rolling state from the seed mixed with a constant. Each pass changes state,
        // seed and key, so each char's mask depends on the passes before it and chars must be
        // processed in index order.
        int state = (2132773833 ^ 0xBF3B1AA6) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            // The cast keeps only the low 32 bits of key.
            int mixed = state ^ (int) key ^ (index ^ (int) (2021088622L ^ -2021088623L));
            int offset = seed - index * chars.length;
            state = index + (~((mixed ^ offset) - 1) * seed & ~index);
            // The cast keeps the low 16 bits of the XOR, and the result overwrites the input array
            // in place.
            chars[index] = (char) (chars[index] ^ state);
            int shift = ((-1976052707 ^ 0x8A37D4E2) | ~index) - ~index;
            int rotated = seed >>> ~(shift - 1);
            seed = rotated + (seed << shift & ~rotated);
            key ^= (long) shift;
        }
        return new String(chars);
    }
}
