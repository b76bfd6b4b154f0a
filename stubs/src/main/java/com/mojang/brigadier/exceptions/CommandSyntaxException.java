// Stand-in for Brigadier's CommandSyntaxException: only the members this mod uses.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException {
}
