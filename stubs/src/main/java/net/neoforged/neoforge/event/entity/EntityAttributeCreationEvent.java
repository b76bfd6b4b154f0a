// Stand-in for NeoForge's EntityAttributeCreationEvent: only the members this mod uses.
package net.neoforged.neoforge.event.entity;

public class EntityAttributeCreationEvent {
}
