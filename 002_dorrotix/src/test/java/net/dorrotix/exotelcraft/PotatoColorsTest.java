/*
 * Checks that PotatoColors gives white a fixed colour of its own, while any other dye, here red,
 * keeps the dye's own texture diffuse colour.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.item.DyeColor;

import org.junit.jupiter.api.Test;

class PotatoColorsTest {
    // SheepWoolLayerMixin colours the potato wool through this table.
    @Test
    void whiteWoolHasItsOwnColourAndOtherDyesKeepTheirs() {
        assertEquals(0xF9FFFE, PotatoColors.getPotatoColorArray(DyeColor.WHITE));
        assertEquals(DyeColor.RED.getTextureDiffuseColor(), PotatoColors.getPotatoColorArray(DyeColor.RED));
    }
}
