// Stand-in for Minecraft's StringUtil: only the members this mod uses.
package net.minecraft.util;

public class StringUtil {
    public static String formatTickDuration(int ticks, float ticksPerSecond) {
        int seconds = Mth.floor(ticks / ticksPerSecond);
        int minutes = seconds / 60;
        seconds %= 60;
        int hours = minutes / 60;
        minutes %= 60;
        return hours > 0 ? String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
            : String.format(java.util.Locale.ROOT, "%02d:%02d", minutes, seconds);
    }

    public static boolean isAllowedChatCharacter(int c) {
        return c != 167 && c >= 32 && c != 127;
    }

    public static String filterText(String text) {
        StringBuilder sb = new StringBuilder();
        text.codePoints().filter(StringUtil::isAllowedChatCharacter).forEach(sb::appendCodePoint);
        return sb.toString();
    }
}
