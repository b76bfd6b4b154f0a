// Stand-in for DataFixerUpper's DataFix: only the members this mod uses.
package com.mojang.datafixers;

public class DataFix {
}
