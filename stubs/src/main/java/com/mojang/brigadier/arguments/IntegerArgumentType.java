// Stand-in for Brigadier's IntegerArgumentType: only the members this mod uses.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {
}
