// Stand-in for DataFixerUpper's JsonOps: only the members this mod uses.
package com.mojang.serialization;

public class JsonOps {
}
