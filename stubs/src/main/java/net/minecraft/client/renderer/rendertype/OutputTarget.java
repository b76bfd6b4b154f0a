// Stand-in for Minecraft's OutputTarget: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

public record OutputTarget(String name) {
    public static final OutputTarget MAIN_TARGET = new OutputTarget("main_target");
    public static final OutputTarget ITEM_ENTITY_TARGET = new OutputTarget("item_entity_target");
}
