// Stand-in for Minecraft's DyeColor: only the members this mod uses.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.material.MapColor;

public enum DyeColor {
    WHITE("white"),
    ORANGE("orange"),
    MAGENTA("magenta"),
    LIGHT_BLUE("light_blue"),
    YELLOW("yellow"),
    LIME("lime"),
    PINK("pink"),
    GRAY("gray"),
    LIGHT_GRAY("light_gray"),
    CYAN("cyan"),
    PURPLE("purple"),
    BLUE("blue"),
    BROWN("brown"),
    GREEN("green"),
    RED("red"),
    BLACK("black");

    public static final Codec<DyeColor> CODEC = Codec.stringResolver(DyeColor::getName, DyeColor::byName);
    private final String name;

    DyeColor(String name) {
        this.name = name;
    }

    private static DyeColor byName(String name) {
        for (DyeColor color : values()) {
            if (color.name.equals(name)) {
                return color;
            }
        }
        return null;
    }

    public static DyeColor byId(int id) {
        return id >= 0 && id < values().length ? values()[id] : WHITE;
    }

    public String getName() {
        return name;
    }

    /**
     * 0 here for every color, unlike Minecraft, which gives each dye its own color value.
     */
    public int getTextureDiffuseColor() {
        return 0;
    }

    /**
     * Null here.
     */
    public MapColor getMapColor() {
        return null;
    }
}
