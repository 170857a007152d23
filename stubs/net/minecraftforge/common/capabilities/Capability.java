// Stand-in for Forge's Capability, which can't be had here: a kind of thing an object can offer.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
