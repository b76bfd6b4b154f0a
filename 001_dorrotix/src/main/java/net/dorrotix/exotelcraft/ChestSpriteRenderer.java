/*
 * Picks the texture used to draw a custom chest. A CHRISTMAS variant always gets the Christmas
 * material, and a state whose isToggled() is true gets the regular material. Otherwise the sprite
 * comes from a per-variant table built once in the static block, and it falls back to the parent
 * renderer when the variant or chest type has no entry. The static block must fill the string
 * table before it builds that sprite table, because the five variant base names are read from the
 * string table.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ChestSpriteRenderer<T extends CustomChestBlockEntity> extends ModChestRenderer2<T> {
    /**
     * Keyed by variant, and each value maps SINGLE, LEFT and RIGHT to a sprite. Only WARPED,
     * ORANGE, PURPLE, CYAN and RED get entries, so get() returns null for any other variant.
     */
    public static final Map<ModChestRenderState.ChestVariant, EnumMap<ChestType, SpriteId>> SPRITES_BY_TYPE;
    /**
     * Holds one base name per sprite-table variant, at indices 0 to 4 in the order WARPED, ORANGE,
     * PURPLE, CYAN, RED. It must be filled before the map is built.
     */
    private static String[] encodedStrings;

    public ChestSpriteRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected SpriteId selectSprite(ModChestRenderState state, ModChestRenderState.ChestVariant variant, ChestType chestType) {
        // The Christmas check comes first, so a Christmas chest ignores the toggle.
        if (variant.equals(ModChestRenderState.ChestVariant.CHRISTMAS)) {
            return ChestMaterials.getChestSprite(state, ChestRenderState.ChestMaterialType.CHRISTMAS, chestType);
        } else if (((Toggleable3)state).isToggled()) {
            return ChestMaterials.getChestSprite(state, ChestRenderState.ChestMaterialType.REGULAR, chestType);
        } else {
            EnumMap<ChestType, SpriteId> sprites = SPRITES_BY_TYPE.get(variant);
            if (sprites == null) {
                // A variant outside the five table entries goes to the parent's selection.
                return super.selectSprite(state, variant, chestType);
            } else {
                SpriteId spriteId = sprites.get(chestType);
                // A chest type missing from the variant's map also defers to the parent rather
                // than returning null.
                return spriteId != null ? spriteId : super.selectSprite(state, variant, chestType);
            }
        }
    }

    /**
     * For a base name "foo", SINGLE maps to entity/chest/foo/foo, LEFT to entity/chest/foo/left
     * and RIGHT to entity/chest/foo/right, all in the default namespace on the chest sheet.
     */
    private static EnumMap<ChestType, SpriteId> createTypeSprites(String baseName) {
        EnumMap<ChestType, SpriteId> typeSprites = new EnumMap<>(ChestType.class);
        typeSprites.put(ChestType.SINGLE, new SpriteId(Sheets.CHEST_SHEET, Identifier.withDefaultNamespace("entity/chest/" + baseName + "/" + baseName)));
        typeSprites.put(ChestType.LEFT, new SpriteId(Sheets.CHEST_SHEET, Identifier.withDefaultNamespace("entity/chest/" + baseName + "/left")));
        typeSprites.put(ChestType.RIGHT, new SpriteId(Sheets.CHEST_SHEET, Identifier.withDefaultNamespace("entity/chest/" + baseName + "/right")));
        return typeSprites;
    }

    // XOR-decodes an obfuscated string in place
    private static String decodeString(char[] chars, long dataSplit, int offset) {
        // The mask for character i is index ^ (int) dataSplit ^ ~i, and the (char) cast keeps only
        // its low 16 bits. After each character, index is rotated left by 3 and XORed with
        // 1850440538 * i, and dataSplit is XORed with i. The output therefore depends on position,
        // offset and key together.
        int index = offset;

        for(int i = 0; i < chars.length; ++i) {
            chars[i] = (char)(chars[i] ^ (index ^ (int)dataSplit ^ ~i));
            index = Integer.rotateLeft(index, 3) ^ 1850440538 * i;
            dataSplit ^= (long)i;
        }

        return new String(chars);
    }

    /**
     * Each slot gets its own key, formed by XORing two long constants, and its own int offset. The
     * array must already be allocated.
     */
    private static void fillStringTable() {
        encodedStrings[0] = decodeString(""
                .toCharArray(), 0x1b422a4e7774101fL ^ 0xa8425e344ae6391dL, 1477418605);
        encodedStrings[1] = decodeString(""
                .toCharArray(), 0xc0df7cf014f056b3L ^ 0x92c50a47a550013cL, 425365520);
        encodedStrings[2] = decodeString(""
                .toCharArray(), 0x82ea2d86dfaf2f0dL ^ 0x637637c4c04bdb38L, -1236796722);
        encodedStrings[3] = decodeString(""
                .toCharArray(), 0x8c554844aeeafd0fL ^ 0x954a171f9200a1b4L, -2051300536);
        encodedStrings[4] = decodeString(""
                .toCharArray(), 0x6df6711abac86bd0L ^ 0x675e5e2a7a12506dL, 2086293454);
    }

    private static void initStringTable() {
        // Allocating before filling is required, or the stores in fillStringTable throw
        // NullPointerException.
        encodedStrings = new String[5];
        fillStringTable();
    }

    static  {
        // This must run before the puts below, which read encodedStrings.
        initStringTable();
        com.google.common.collect.ImmutableMap.Builder<ModChestRenderState.ChestVariant, EnumMap<ChestType, SpriteId>> mapBuilder = ImmutableMap.builder();
        mapBuilder.put(ModChestRenderState.ChestVariant.WARPED, createTypeSprites((encodedStrings)[0]));
        mapBuilder.put(ModChestRenderState.ChestVariant.ORANGE, createTypeSprites((encodedStrings)[1]));
        mapBuilder.put(ModChestRenderState.ChestVariant.PURPLE, createTypeSprites((encodedStrings)[2]));
        mapBuilder.put(ModChestRenderState.ChestVariant.CYAN, createTypeSprites((encodedStrings)[3]));
        mapBuilder.put(ModChestRenderState.ChestVariant.RED, createTypeSprites((encodedStrings)[4]));
        // Guava's build() throws on duplicate keys, so each variant may be put only once.
        SPRITES_BY_TYPE = mapBuilder.build();
    }
}
