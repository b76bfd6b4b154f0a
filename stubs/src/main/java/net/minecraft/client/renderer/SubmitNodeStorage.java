// Stand-in for Minecraft's SubmitNodeStorage: only the members this mod uses.
package net.minecraft.client.renderer;

public class SubmitNodeStorage implements SubmitNodeCollector {
}
