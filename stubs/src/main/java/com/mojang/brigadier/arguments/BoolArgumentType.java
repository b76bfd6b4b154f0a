// Stand-in for Brigadier's BoolArgumentType: only the members this mod uses.
package com.mojang.brigadier.arguments;

public class BoolArgumentType {
}
