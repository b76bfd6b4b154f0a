// Stand-in for Minecraft's ContentValidationException: only the members this mod uses.
package net.minecraft.world.level.validation;

public class ContentValidationException {
}
