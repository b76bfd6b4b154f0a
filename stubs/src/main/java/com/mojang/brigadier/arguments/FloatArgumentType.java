// Stand-in for Brigadier's FloatArgumentType: only the members this mod uses.
package com.mojang.brigadier.arguments;

public class FloatArgumentType {
}
