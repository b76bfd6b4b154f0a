// Stand-in for Minecraft's IntProviderType: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class IntProviderType<T> {
}
