// Stand-in for Brigadier's LiteralArgumentBuilder: only the members this mod uses.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<T> {
}
