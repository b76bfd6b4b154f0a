// Stand-in for NeoForge's ItemAbilities: only the members this mod uses.
package net.neoforged.neoforge.common;

public class ItemAbilities {
    public static final ItemAbility HOE_TILL = new ItemAbility("hoe_till");
}
