// Stand-in for Brigadier's LiteralArgumentBuilder: only the members this mod uses.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public LiteralArgumentBuilder<S> then(ArgumentBuilder<S, ?> argument) {
        return super.then(argument);
    }

    public String getLiteral() {
        return literal;
    }
}
