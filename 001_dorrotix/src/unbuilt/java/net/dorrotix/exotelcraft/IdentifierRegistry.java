/*
 * Makes default-namespace identifiers from plain ids and collects each in one shared HashSet, so
 * registering an id twice keeps one entry.
 */
package net.dorrotix.exotelcraft;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class IdentifierRegistry {
    public static Set<Identifier> IDENTIFIERS = new HashSet<>();

    public static Identifier registerIdentifier(String id) {
        Identifier identifier = Identifier.withDefaultNamespace(id);
        IDENTIFIERS.add(identifier);
        return identifier;
    }
}
