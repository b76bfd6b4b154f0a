// Stand-in for Brigadier's SuggestionProvider: only the members this mod uses.
package com.mojang.brigadier.suggestion;

public class SuggestionProvider<T> {
}
