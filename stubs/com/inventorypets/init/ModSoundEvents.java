// Stand-in for Inventory Pets' sounds, which can't be had here.
package com.inventorypets.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class ModSoundEvents {
    public static final SoundEvent nomnom = new SoundEvent(new ResourceLocation("inventorypets:nomnom"));
    public static final SoundEvent cloud_rumble = new SoundEvent(new ResourceLocation("inventorypets:cloud_rumble"));
}
