/*
 * Implements the fire dragon pet item, which grants flight while it is in the hotbar and shoots an
 * Ice and Fire fire charge on right-click. The per-tick handler advances the stack's PetTimers and
 * allows flight. On the server it feeds hungry dragons, first from a feed bag and then from loose
 * dragon meals, and marks a dragon hungry when no food is found. Right-click fires a shot once
 * boltDelay allows, costs a hunger point per shot, and eats a meal when the pet is hungry. The
 * shot borrows the shared fire dragon from DragonFossilTickEvent as its shooter.
 */
package com.renrara.petsanddragons.pets;

import com.github.alexthe666.iceandfire.entity.EntityDragonFireCharge;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;
import com.inventorypets.InventoryPets;
import com.inventorypets.config.InventoryPetsConfig;
import com.inventorypets.events.IPKeyHandler;
import com.inventorypets.helper.ProxyHelper;
import com.inventorypets.init.ModSoundEvents;
import com.inventorypets.screens.PetNamerScreen;
import com.renrara.petsanddragons.events.DragonFossilTickEvent;
import com.renrara.petsanddragons.events.UpdatedPlayerTickHandler;
import com.renrara.petsanddragons.init.PetInit;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

/**
 * Fire dragon pet item. Its damage value works as hunger: below 3 the pet is fed and lets the
 * player fly and shoot, and 3 or more means hungry. Each stack keeps its own eating timer, feeding
 * counter and shot delay in PetTimers.
 */
public class PetFireDragon extends Item {
    Random rand = new Random();
    /**
     * Instance state shared by every stack of this item; it marks whether a meal was already taken
     * in the current feeding pass.
     */
    private boolean eatFlag;
    /**
     * Set when this stack's eat timer has run out during the hotbar pass; after the pass it
     * triggers the timer reset, then it is cleared.
     */
    private boolean hbFlag = false;
    /**
     * Because the item object is shared, this is cleared once for the item, not once per stack.
     */
    private boolean newFlag;

    public PetFireDragon(Item.Properties properties) {
        super(properties);

        this.newFlag = true;

    }

    /**
     * Client only; opens the pet naming screen on the player's inventory.
     */
    @OnlyIn(value= Dist.CLIENT)
    public void petNamer (PlayerEntity entityplayer){
        Minecraft.func_71410_x().func_147108_a(new PetNamerScreen(entityplayer.field_71071_by));

    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
        if (entity instanceof PlayerEntity) {
            PlayerEntity entityplayer = (PlayerEntity) entity;
            // Returns early when the slot check fails or the eat timer factor is zero or below,
            // which switches off all naming, flight and feeding logic here.
            if (!PlayerInventory.func_184435_e(slot) || InventoryPetsConfig.petEatTimerFactor <= 0) {
                return;
            }
            PetTimers timers = PetTimers.of(stack);
            if (this.newFlag && InventoryPetsConfig.petEatTimerFactor > 0 && !isDamaged(stack)) {
                // A full timer is 60*f + 80*f = 140*f ticks, so a factor of 2 gives 280 ticks.
                timers.ticktime = 60 * InventoryPetsConfig.petEatTimerFactor + 80 * InventoryPetsConfig.petEatTimerFactor;
                this.newFlag = false;
            }
            ItemStack petchk = entityplayer.field_71071_by.func_70448_g();
            // The naming key opens the screen only on the client while a fire dragon is held; with
            // an empty hand the flag is just cleared, and with any other item it stays set.
            if (IPKeyHandler.nflag && world.field_72995_K && petchk != ItemStack.field_190927_a && petchk.func_77973_b() == PetInit.PET_FIRE_DRAGON.get()) {
                petNamer(entityplayer);
                IPKeyHandler.nflag = false;
            } else if (IPKeyHandler.nflag && petchk == ItemStack.field_190927_a) {
                IPKeyHandler.nflag = false;
            }
            if (InventoryPetsConfig.disableCloud) {
                return;
            }
            // Counts ticks since the last shot; func_77659_a fires only when this is above 10,
            // then resets it to 0.
            timers.boltDelay++;
            // A fed dragon in the hotbar allows flying
            for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);
                if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == PetInit.PET_FIRE_DRAGON.get() && itemchk.func_77952_i() < 3) {
                    entityplayer.field_71075_bZ.field_75101_c = true;
                    UpdatedPlayerTickHandler.flightSwitcher.get().add(entityplayer);
                    i = 9;
                }
            }
            // Clears the flying flag while both player checks hold.
            if (entityplayer.func_213453_ef() && entityplayer.field_70124_G) {
                entityplayer.field_71075_bZ.field_75100_b = false;
            }

            boolean bagOpen = false;
            // The feed bag state is only queried on the client, so on the server bagOpen stays
            // false and the timers always advance.
            if (world.field_72995_K)
                bagOpen = ProxyHelper.feedBagOpen();

            if (!bagOpen) {
                timers.chkEat++;
                timers.ticktime--;
                // Ends up holding the last hotbar slot with a fire dragon; 10 means there is none,
                // which blocks feeding from the bag below.
                int slotNo = 10;
                for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                    ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);
                    if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == PetInit.PET_FIRE_DRAGON.get()) {
                        slotNo = i;
                    }
                }

                // Feed from a feed bag first
                if (!entityplayer.func_184812_l_() && (stack.func_77952_i() > 2 || timers.ticktime <= 0) && InventoryPetsConfig.petsMustEat && timers.chkEat > 12 && !world.field_72995_K && slotNo < 10) {
                    eatFlag = false;
                    ItemStack itemstack2 = stack;

                    for (int i = 0; i < entityplayer.field_71071_by.func_70302_i_(); i++) {
                        ItemStack s2 = entityplayer.field_71071_by.func_70301_a(i);
                        if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == InventoryPets.FEED_BAG_NEW) {
                            IItemHandler chesty = s2.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
                            // Each feed bag is searched through its first 18 handler slots.
                            int invsize = 18;

                            for (int l = 0; l < invsize; l++) {
                                s2 = chesty.getStackInSlot(l);
                                if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j()) {
                                    if (!this.eatFlag) {
                                        chesty.extractItem(l, 1, false);
                                    }

                                    if (s2.func_190916_E() <= 0) {
                                        chesty.extractItem(l, 1, false);
                                    }

                                    // A meal from the bag resets this ticking stack to full and
                                    // restarts its timer. Setting i to the inventory size,
                                    // together with the break, stops both loops after one meal.
                                    this.setDamage(itemstack2, 0);
                                    world.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.nomnom, SoundCategory.PLAYERS, 0.6F, 1.2F);
                                    this.eatFlag = true;
                                    timers.ticktime = 60 * InventoryPetsConfig.petEatTimerFactor + 80 * InventoryPetsConfig.petEatTimerFactor;
                                    i = entityplayer.field_71071_by.func_70302_i_();
                                    break;
                                }
                            }
                        }
                    }
                }

                if (entity instanceof PlayerEntity && !world.field_72995_K && !entityplayer.func_184812_l_() && InventoryPetsConfig.petsMustEat) {
                    // The array has one more entry than the hotbar size; only the hotbar indexes
                    // are filled.
                    ItemStack[] hotbar = new ItemStack[PlayerInventory.func_70451_h() + 1];

                    int i;
                    for (i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                        hotbar[i] = entityplayer.field_71071_by.func_70301_a(i);
                    }
                    this.hbFlag = false;

                    for (i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                        // Each dragon in the hotbar is checked only after more than 20 ticks, and
                        // only when this stack's timer ran out or that dragon is hungry.
                        if (hotbar[i] != ItemStack.field_190927_a && hotbar[i].func_77973_b() == PetInit.PET_FIRE_DRAGON.get() && timers.chkEat > 20 && (hotbar[i] == stack && timers.ticktime <= 0 || hotbar[i].func_77952_i() > 2)) {
                            if (timers.ticktime <= 0) {
                                this.hbFlag = true;
                            }

                            // chkEat is reset only at or after the last dragon slot, so earlier
                            // dragons still pass the check in the same tick; with dragons in slots
                            // 2 and 5, slotNo is 5, and only i = 5 resets it.
                            if (i >= slotNo) {
                                timers.chkEat = 0;
                            }

                            this.eatFlag = false;

                            // The first dragon meal stack found loses an item, and the search
                            // stops there.
                            for (int s2 = 0; s2 < entityplayer.field_71071_by.func_70302_i_(); ++s2) {
                                ItemStack item = entityplayer.field_71071_by.func_70301_a(s2);
                                if (item != ItemStack.field_190927_a && item.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j()) {
                                    if (!this.eatFlag) {
                                        item.func_190918_g(1);
                                    }

                                    if (item.func_190916_E() == 0) {
                                        // removeItem empties the first inventory slot holding a
                                        // dragon meal, matched by item type.
                                        this.removeItem(entityplayer, item);
                                    }

                                    this.setDamage(hotbar[i], 0);
                                    world.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.nomnom, SoundCategory.PLAYERS, 0.6F, 1.2F);
                                    this.eatFlag = true;
                                    break;
                                }
                            }

                            // No food found: the dragon goes hungry
                            if (!this.eatFlag && hotbar[i] != ItemStack.field_190927_a) {
                                int dmg = hotbar[i].func_77952_i();
                                if (dmg < 3) {
                                    // Any damage below 3 is raised to exactly 3; for example,
                                    // damage 1 gives amtDmg 2 and a result of 3. A dragon already
                                    // at 3 or more is left as it is.
                                    int amtDmg = 3 - dmg;
                                    hotbar[i].func_196085_b(dmg + amtDmg);
                                    if (hotbar[i].func_77952_i() >= 3 && !InventoryPetsConfig.disableCloudSound) {
                                        world.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.cloud_rumble, SoundCategory.PLAYERS, 0.6F, 1.1F);
                                    }

                                    this.eatFlag = true;
                                }
                            }
                        }
                    }

                    // The timer and chkEat restart only when this stack's own timer expired in the
                    // pass, not when only another hungry dragon was fed.
                    if (this.hbFlag) {
                        timers.chkEat = 0;
                        timers.ticktime = 60 * InventoryPetsConfig.petEatTimerFactor + 80 * InventoryPetsConfig.petEatTimerFactor;
                        this.hbFlag = false;
                    }
                }
            }
        }
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        World worldObj = worldIn;
        PlayerEntity entityplayer = playerIn;
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        PetTimers timers = PetTimers.of(itemstack);

        // Fake players are turned away only when the machine option is set; disableCloud blocks
        // every use.
        if (playerIn instanceof FakePlayer && InventoryPetsConfig.disableRightClickMachines) {
            return ActionResult.func_226251_d_(itemstack);
        } else if (InventoryPetsConfig.disableCloud) {
            return ActionResult.func_226251_d_(itemstack);
        } else {
            // Shoots only on the server, when the pet is fed (damage below 3) or the player check
            // holds, lightning is enabled, and more than 10 ticks have passed since the last shot.
            if ((itemstack.func_77952_i() < 3 || playerIn.func_184812_l_()) && !worldIn.field_72995_K && !InventoryPetsConfig.disableCloudLightning && timers.boltDelay > 10) {
                int i = (int) entityplayer.field_70142_S;
                int j = (int) entityplayer.field_70137_T;
                int k = (int) entityplayer.field_70136_U;
                BlockPos bp1 = new BlockPos(i, j, k);
                // Plays world event 1008 at the block holding the player's truncated coordinates.
                worldObj.func_217378_a(null, 1008, bp1, 0);


                Vector3d look = entityplayer.func_70040_Z();

                // The fire charge needs a dragon as its shooter
                if (DragonFossilTickEvent.fireTemp == null)
                    DragonFossilTickEvent.InitDragons(worldObj);

                // The charge moves at 0.2 times the look vector, with fireTemp as its shooter.
                EntityDragonFireCharge entityfireball = new EntityDragonFireCharge(IafEntityRegistry.FIRE_DRAGON_CHARGE, worldObj, DragonFossilTickEvent.fireTemp, look.field_72450_a * .2, look.field_72448_b * .2, look.field_72449_c * .2);
                // Spawns the charge 2 blocks along the look vector and 1 block up; looking along
                // +z puts it at (x, y+1, z+2).
                entityfireball.func_70107_b(entityplayer.field_70142_S + look.field_72450_a * 2, entityplayer.field_70137_T + look.field_72448_b * 2 + 1, entityplayer.field_70136_U + look.field_72449_c * 2);
                worldObj.func_217376_c(entityfireball);
                worldObj.func_184133_a(null, playerIn.func_233580_cy_(), IafSoundRegistry.FIREDRAGON_CHILD_ROAR, SoundCategory.BLOCKS, 2.0f, 1.0f);
                timers.boltDelay = 0;

                if (InventoryPetsConfig.petsMustEat) {
                    // Each shot adds one hunger point, so a pet at damage 0 is hungry (damage 3)
                    // after three shots.
                    itemstack.func_196085_b(itemstack.func_77952_i() + 1);
                }
            }

            // Clients, players passing the player check, and fed pets stop here; only a hungry pet
            // on the server goes on to eat.
            if (worldIn.field_72995_K || playerIn.func_184812_l_() || itemstack.func_77952_i() < 3) {
                return ActionResult.func_226250_c_(playerIn.func_184586_b(handIn));
            }

            this.eatFlag = false;
            ItemStack itemstack2 = itemstack;
            // One meal is eaten, from the first dragon meal stack found.
            for (int i = 0; i < entityplayer.field_71071_by.func_70302_i_(); i++) {
                ItemStack s2 = entityplayer.field_71071_by.func_70301_a(i);
                if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j()) {
                    if (!this.eatFlag) {
                        s2.func_190918_g(1);
                    }

                    if (s2.func_190916_E() == 0) {
                        this.removeItem(entityplayer, s2);
                    }

                    this.setDamage(itemstack2, 0);
                    worldObj.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.nomnom, SoundCategory.PLAYERS, 0.4F, 1.5F);
                    this.eatFlag = true;
                    break;
                }
            }
            if (!eatFlag && InventoryPetsConfig.petsMustEat) {
                int dmg = itemstack.func_77952_i();
                if (dmg == 0) {
                    int amtDmg = itemstack.func_77952_i() + 1;
                    itemstack.func_196085_b(amtDmg);
                    eatFlag = true;
                }
                // The rumble plays whenever no meal was found and the cloud sound is on, whether
                // or not damage changed.
                if (!InventoryPetsConfig.disableCloudSound) {
                    worldObj.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.cloud_rumble, SoundCategory.PLAYERS, 0.6F, 1.1F);
                }
            }
            return ActionResult.func_226250_c_(playerIn.func_184586_b(handIn));
        }
    }

    /**
     * Matches by item type, not by stack, and clears only the first matching slot.
     */
    public void removeItem(PlayerEntity ep, ItemStack removeitem) {
        PlayerInventory inventoryPlayer = ep.field_71071_by;

        for (int i = 0; i < inventoryPlayer.func_70302_i_(); ++i) {
            if (inventoryPlayer.func_70301_a(i) != ItemStack.field_190927_a) {
                ItemStack j = inventoryPlayer.func_70301_a(i);
                if (j != ItemStack.field_190927_a && j.func_77973_b() == removeitem.func_77973_b()) {
                    inventoryPlayer.func_70299_a(i, ItemStack.field_190927_a);
                    return;
                }
            }
        }
    }

    /**
     * Builds six tooltip lines from translation keys resolved on the client, each wrapped in a
     * text component; the last line names Ice and Fire as the crossover mod.
     */
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> list, ITooltipFlag flagIn) {
        list.add(new TranslationTextComponent(TextFormatting.GREEN + I18n.func_135052_a("tooltip.ip.petdragon1", new Object[0]) + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.jump", new Object[0]) + TextFormatting.DARK_GREEN + "]"));
        list.add(new TranslationTextComponent(TextFormatting.GREEN + I18n.func_135052_a("tooltip.ip.petdragon2", new Object[0]) + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.sneak", new Object[0]) + TextFormatting.DARK_GREEN + "]"));
        list.add(new TranslationTextComponent(TextFormatting.GREEN + I18n.func_135052_a("tooltip.ip.petdragon3", new Object[0]) + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.rightclick", new Object[0]) + TextFormatting.DARK_GREEN + "]"));
        list.add(new TranslationTextComponent(TextFormatting.GRAY + I18n.func_135052_a("tooltip.ip.favoritefood", new Object[0]) + " " + I18n.func_135052_a(IafItemRegistry.DRAGON_MEAL.func_77658_a(), new Object[0])));
        list.add(new TranslationTextComponent(TextFormatting.YELLOW + I18n.func_135052_a("tooltip.ip.crossover", new Object[0])));
        list.add(new TranslationTextComponent(TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.crossoverwith", new Object[0]) + " \"Ice And Fire: Dragons\""));
    }
}
