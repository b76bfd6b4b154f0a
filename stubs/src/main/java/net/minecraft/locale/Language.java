// Stand-in for Minecraft's Language: only the members this mod uses.
package net.minecraft.locale;

import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Language {
    /**
     * This stub starts with no entries, whereas the game loads its English strings first.
     */
    private static volatile Language instance = new Language(Map.of());
    private final Map<String, String> storage;

    protected Language(Map<String, String> storage) { this.storage = storage; }

    public static Language getInstance() { return instance; }

    public static void inject(Language language) { instance = language; }

    public String getOrDefault(String key, String defaultValue) { return storage.getOrDefault(key, defaultValue); }

    public String getOrDefault(String key) { return getOrDefault(key, key); }

    public boolean has(String key) { return storage.containsKey(key); }

    public boolean isDefaultRightToLeft() { return false; }

    public List<FormattedCharSequence> getVisualOrder(List<FormattedText> lines) { return lines.stream().map(this::getVisualOrder).toList(); }

    /**
     * This stub drops styles, whereas the game keeps them and reorders the text.
     */
    public FormattedCharSequence getVisualOrder(FormattedText text) { return FormattedCharSequence.forward(text.getString(), Style.EMPTY); }
}
