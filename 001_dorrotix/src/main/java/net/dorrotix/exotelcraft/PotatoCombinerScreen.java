/*
 * Client screen for SmithingMenu, built on the item-combiner screen. The constructor passes an
 * Identifier assembled from two entries of a static string table and sets the title label
 * position. The table is filled once when the class initializes: initStrings allocates it and
 * fillStrings produces each entry through decodeString.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class PotatoCombinerScreen extends ItemCombinerScreen<SmithingMenu> {
    private static String[] encodedStrings;

    static {
        // Runs at class initialization, before any constructor, so the table is already filled
        // when the constructor reads it.
        initStrings();
    }

    public PotatoCombinerScreen(
            SmithingMenu menu, Inventory inventory, Component title) {
        super(
                menu,
                inventory,
                title,
                Identifier.fromNamespaceAndPath(
                        encodedStrings[0x1c801c6e & 0xe37fe391 | 0x1c801c6e & 0xe37fe391],
                        encodedStrings[0xc1567162 & 0x3ea98e9c | 0xc1567163 & 0x3ea98e9d]));
        this.titleLabelX = 0x3eb11bf7 & 0xc14ee424 | 0x3eb11bdb & 0xc14ee408;
        this.titleLabelY = (int) (0x5239a38e743fe331L ^ 0x743fe33eL);
    }

    protected void extractErrorIcon(GuiGraphicsExtractor graphics, int leftPos, int topPos) {}

    /**
     * Rewrites the given array in place: each char is XORed with the rolling value, the low 32
     * bits of key and ~index; then rolling is rotated left by 3 and XORed with index * 1850440538,
     * and key is XORed with index.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        encodedStrings[0] =
                decodeString(
                        "".toCharArray(),
                        0xb3dc6c49e8748d8L ^ 0xf0ceff0dbc43a342L,
                        -133101721);
        encodedStrings[1] =
                decodeString(""
                                .toCharArray(),
                        0x6d276e431e767ce6L ^ 0xce1f250a94ee9d23L,
                        -197460346);
    }

    private static void initStrings() {
        // Two slots, so any index read from the table must be 0 or 1.
        encodedStrings = new String[2];
        fillStrings();
    }
}
