// Stand-in for Minecraft's KeyMapping: only the members this mod uses.
package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final int defaultKey;
    private int key;
    private int clickCount;

    public KeyMapping(String name, int defaultKey, Category category) {
        this.name = name;
        this.defaultKey = defaultKey;
        this.key = defaultKey;
    }

    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
        this.defaultKey = defaultKey;
        this.key = defaultKey;
    }

    public static void resetMapping() {}

    public String getName() { return this.name; }
    public String saveString() { return Integer.toString(this.key); }
    public boolean matches(KeyEvent event) { return event.key() == this.key; }
    public Component getTranslatedKeyMessage() { return Component.literal(Integer.toString(this.key)); }

    /**
     * clickCount never rises in this stub, so this always returns false; Minecraft counts each key
     * press.
     */
    public boolean consumeClick() {
        if (this.clickCount == 0) return false;
        this.clickCount--;
        return true;
    }

    public record Category(String id) {
        public static final Category MISC = new Category("misc");
    }
}
