// Stand-in for Forge's FakePlayer, which can't be had here: a player that a machine acts as.
package net.minecraftforge.common.util;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class FakePlayer extends PlayerEntity {
    public FakePlayer(World world) {
        super(world);
    }
}
