// Stand-in for Minecraft's LoadingDotsText: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class LoadingDotsText {
    private static final String[] FRAMES = {"O o o", "o O o", "o o O", "o O o"};

    public static String get(long millis) { return FRAMES[(int) (millis / 300L % FRAMES.length)]; }
}
