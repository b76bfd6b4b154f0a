// Stand-in for com.mojang.renderpearl (unknown)'s GpuDevice: only the members this mod uses.
package com.mojang.renderpearl.api.device;

public class GpuDevice {
}
