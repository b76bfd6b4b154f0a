// Stand-in for Minecraft's OptionalDispenseItemBehavior: only the members this mod uses.
package net.minecraft.core.dispenser;

public class OptionalDispenseItemBehavior {
}
