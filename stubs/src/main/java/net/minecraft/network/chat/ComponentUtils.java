// Stand-in for Minecraft's ComponentUtils: only the members this mod uses.
package net.minecraft.network.chat;

import java.util.Collection;

public class ComponentUtils {
    public static MutableComponent mergeStyles(MutableComponent component, Style style) {
        return component.setStyle(component.getStyle().applyTo(style));
    }

    public static MutableComponent formatList(Collection<? extends Component> components, Component separator) {
        MutableComponent result = Component.empty();
        boolean first = true;
        for (Component component : components) {
            if (!first) result.append(separator);
            result.append(component);
            first = false;
        }
        return result;
    }
}
