// Stand-in for Ice and Fire's sounds, a mod that can't be had here: the young dragons' roars.
package com.github.alexthe666.iceandfire.misc;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class IafSoundRegistry {
    public static final SoundEvent FIREDRAGON_CHILD_ROAR = new SoundEvent(new ResourceLocation("iceandfire:firedragon_child_roar"));
    public static final SoundEvent ICEDRAGON_CHILD_ROAR = new SoundEvent(new ResourceLocation("iceandfire:icedragon_child_roar"));
    public static final SoundEvent LIGHTNINGDRAGON_CHILD_ROAR = new SoundEvent(new ResourceLocation("iceandfire:lightningdragon_child_roar"));
}
