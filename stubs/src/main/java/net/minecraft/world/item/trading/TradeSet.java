// Stand-in for Minecraft's TradeSet: only the members this mod uses.
package net.minecraft.world.item.trading;

public class TradeSet {
}
