// Stand-in for NeoForge FML's FMLClientSetupEvent: only the members this mod uses.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
