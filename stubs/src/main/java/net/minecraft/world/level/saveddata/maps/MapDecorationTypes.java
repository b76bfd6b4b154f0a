// Stand-in for Minecraft's MapDecorationTypes: only the members this mod uses.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class MapDecorationTypes {
    public static final Holder<MapDecorationType> BLACK_BANNER = register("black_banner");
    public static final Holder<MapDecorationType> BLUE_BANNER = register("blue_banner");
    public static final Holder<MapDecorationType> BROWN_BANNER = register("brown_banner");
    public static final Holder<MapDecorationType> CYAN_BANNER = register("cyan_banner");
    public static final Holder<MapDecorationType> GRAY_BANNER = register("gray_banner");
    public static final Holder<MapDecorationType> GREEN_BANNER = register("green_banner");
    public static final Holder<MapDecorationType> LIGHT_BLUE_BANNER = register("light_blue_banner");
    public static final Holder<MapDecorationType> LIGHT_GRAY_BANNER = register("light_gray_banner");
    public static final Holder<MapDecorationType> LIME_BANNER = register("lime_banner");
    public static final Holder<MapDecorationType> MAGENTA_BANNER = register("magenta_banner");
    public static final Holder<MapDecorationType> OCEAN_MONUMENT = register("ocean_monument");
    public static final Holder<MapDecorationType> ORANGE_BANNER = register("orange_banner");
    public static final Holder<MapDecorationType> PINK_BANNER = register("pink_banner");
    public static final Holder<MapDecorationType> PLAYER = register("player");
    public static final Holder<MapDecorationType> PURPLE_BANNER = register("purple_banner");
    public static final Holder<MapDecorationType> RED_BANNER = register("red_banner");
    public static final Holder<MapDecorationType> WHITE_BANNER = register("white_banner");
    public static final Holder<MapDecorationType> WOODLAND_MANSION = register("woodland_mansion");
    public static final Holder<MapDecorationType> YELLOW_BANNER = register("yellow_banner");

    /**
     * Every type gets the same flags in this stub, and its holder is direct rather than
     * registered; in Minecraft the player marker is hidden in item frames, and the monument and
     * mansion markers have their own colour and are exploration-map elements.
     */
    private static Holder<MapDecorationType> register(String name) { return Holder.direct(new MapDecorationType(Identifier.withDefaultNamespace(name), true, -1, false, true)); }
}
