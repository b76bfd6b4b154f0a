/*
 * Maps each dye color to a packed RGB value. The map is built once when the interface initializes,
 * and every DyeColor gets an entry.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.item.DyeColor;

public interface PotatoColors {
    Map<DyeColor, Integer> POTATO_COLORS = Maps.newEnumMap(Arrays.stream(DyeColor.values())
            .collect(Collectors.toMap((DyeColor color) -> color, PotatoColors::createSheepColorPotato)));

    private static int createSheepColorPotato(DyeColor color) {
        // White uses a fixed color instead of the dye's diffuse color
        if (color == DyeColor.WHITE) {
            return 0xF9FFFE;
        }
        return color.getTextureDiffuseColor();
    }

    static int getPotatoColorArray(DyeColor color) {
        // Every DyeColor has an entry, so this unboxes a value for any non-null color.
        return POTATO_COLORS.get(color);
    }
}
