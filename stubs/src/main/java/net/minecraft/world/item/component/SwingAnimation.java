// Stand-in for Minecraft's SwingAnimation: only the members this mod uses.
package net.minecraft.world.item.component;

public record SwingAnimation() {
    public static final SwingAnimation DEFAULT = new SwingAnimation();
}
