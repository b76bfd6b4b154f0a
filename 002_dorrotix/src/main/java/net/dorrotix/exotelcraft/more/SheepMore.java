/*
 * Precomputes one colour int per DyeColor when the class loads and looks it up by colour, with
 * white given a fixed value and every other colour its texture diffuse colour.
 */
package net.dorrotix.exotelcraft.more;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.item.DyeColor;

public interface SheepMore {
    Map<DyeColor, Integer> COLORARRAY_BY_POTATO = Maps.newEnumMap(Arrays.stream(DyeColor.values()).collect(Collectors.toMap((DyeColor dyeColor) -> dyeColor, SheepMore::createSheepColorPotato)));

    private static int createSheepColorPotato(DyeColor color) {
        return color == DyeColor.WHITE ? 16383998 : color.getTextureDiffuseColor();
    }

    static int getPotatoColorArray(DyeColor color) {
        // Every DyeColor is present, so only a null colour fails, by unboxing the missing entry.
        return COLORARRAY_BY_POTATO.get(color);
    }
}
