// Stand-in for Brigadier's RequiredArgumentBuilder: only the members this mod uses.
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<T, U> {
}
