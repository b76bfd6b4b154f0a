// Stand-in for Brigadier's CommandDispatcher: only the members this mod uses.
package com.mojang.brigadier;

public class CommandDispatcher<T> {
}
