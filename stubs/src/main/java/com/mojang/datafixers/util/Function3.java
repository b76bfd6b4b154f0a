// Stand-in for DataFixerUpper's Function3: only the members this mod uses.
package com.mojang.datafixers.util;

public class Function3 {
}
