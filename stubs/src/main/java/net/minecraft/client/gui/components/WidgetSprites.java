// Stand-in for Minecraft's WidgetSprites: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier disabled, Identifier enabledFocused, Identifier disabledFocused) {
    public WidgetSprites(Identifier enabled, Identifier enabledFocused) {
        this(enabled, enabled, enabledFocused, enabledFocused);
    }

    public Identifier get(boolean enabled, boolean focused) {
        if (enabled) return focused ? this.enabledFocused : this.enabled;
        return focused ? this.disabledFocused : this.disabled;
    }
}
