/*
 * Creates identifiers in the default namespace and records each one in a shared static set, where
 * a repeated name is kept only once.
 */
package net.dorrotix.exotelcraft;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class IdentifierRegistry {
    public static Set<Identifier> registeredIdentifiers = new HashSet<>();

    public static Identifier registerIdentifier(String name) {
        Identifier identifier = Identifier.withDefaultNamespace(name);
        registeredIdentifiers.add(identifier);
        return identifier;
    }
}
