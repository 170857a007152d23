// Stand-in for Minecraft's ITooltipFlag, which can't be had here: whether advanced tooltips show.
package net.minecraft.client.util;

public interface ITooltipFlag {
}
