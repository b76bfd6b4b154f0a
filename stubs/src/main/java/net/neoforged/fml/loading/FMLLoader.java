// Stand-in for NeoForge FML's FMLLoader: only the members this mod uses.
package net.neoforged.fml.loading;

public class FMLLoader {
}
