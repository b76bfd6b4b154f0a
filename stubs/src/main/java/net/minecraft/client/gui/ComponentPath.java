// Stand-in for Minecraft's ComponentPath: only the members this mod uses.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

public class ComponentPath {
    private final GuiEventListener component;
    private final ComponentPath childPath;

    private ComponentPath(GuiEventListener component, ComponentPath childPath) {
        this.component = component;
        this.childPath = childPath;
    }

    public static ComponentPath leaf(GuiEventListener component) { return new ComponentPath(component, null); }

    public static ComponentPath path(ContainerEventHandler component, ComponentPath childPath) { return new ComponentPath(component, childPath); }
}
