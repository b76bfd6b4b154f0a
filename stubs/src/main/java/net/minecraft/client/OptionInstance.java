// Stand-in for Minecraft's OptionInstance: only the members this mod uses.
package net.minecraft.client;

public class OptionInstance {
    public static class TooltipSupplier {
    }
}
