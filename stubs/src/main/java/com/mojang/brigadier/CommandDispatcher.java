// Stand-in for Brigadier's CommandDispatcher: only the members this mod uses.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        // Unlike Brigadier, this gives back the builder, not a built node, and a repeated literal
        // replaces the earlier entry instead of merging with it.
        roots.put(command.getLiteral(), command);
        return command;
    }
}
