// Stand-in for Brigadier's CommandContext: only the members this mod uses.
package com.mojang.brigadier.context;

public class CommandContext<T> {
}
