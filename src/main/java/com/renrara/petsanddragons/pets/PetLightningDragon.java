/*
 * A pet dragon item that uses stack damage as hunger: below 3 it grants flight and can fire
 * lightning, and at 3 or more it is hungry. While the stack ticks in a player's inventory,
 * func_77663_a advances the per-stack PetTimers, counts down a hunger timer and feeds the dragon
 * dragon meal from a feed bag or the inventory. If no meal is found, it raises damage to 3.
 * Right-clicking with func_77659_a fires a lightning charge along the look vector only after
 * boltDelay, which the tick increments, exceeds 10. Each bolt adds damage. The flags eatFlag,
 * hbFlag and newFlag are instance fields, so every stack of this item shares them.
 */
package com.renrara.petsanddragons.pets;

import com.github.alexthe666.iceandfire.entity.EntityDragonLightningCharge;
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
 * Each stack keeps its own eating timer, bolt delay and counter in PetTimers.
 */
public class PetLightningDragon extends Item {

    /**
     * Scratch flags shared by all stacks: eatFlag is true once a meal (or forced hunger) has been
     * applied in the current pass, and hbFlag is true when a hotbar dragon's timer ran out.
     */
    private boolean eatFlag, hbFlag;
    Random rand = new Random();

    /**
     * Clears the first inventory slot, in index order, whose item type matches removeitem's,
     * whatever that slot's count is. The stack itself is not compared, so another stack of the
     * same type in an earlier slot is the one cleared.
     */
    public void removeItem(PlayerEntity ep, ItemStack removeitem) {
    	PlayerInventory inventoryPlayer = ep.field_71071_by;
		for (int i = 0; i < inventoryPlayer.func_70302_i_(); i++) {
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
     * Only the constructor sets this true, and the first qualifying tick clears it, so the initial
     * timer setup runs once per item instance, not once per stack.
     */
    private boolean newFlag;

    public PetLightningDragon(Item.Properties properties) {
        super(properties);
        this.hbFlag = false;
        this.newFlag = true;
    }

    /**
     * Client-only, it opens PetNamerScreen on the player's inventory. It is reached from the tick
     * only when world.field_72995_K is true.
     */
    @OnlyIn(Dist.CLIENT)
    public void petNamer(PlayerEntity entityplayer){
        Minecraft.func_71410_x().func_147108_a(new PetNamerScreen(entityplayer.field_71071_by));
    }

    /**
     * Everything runs only for a player holder, only when PlayerInventory.func_184435_e accepts
     * the slot, and only when petEatTimerFactor is positive. Flight, eating and bolt timing
     * additionally require the cloud not to be disabled.
     */
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean isSelected){
        if(entity instanceof PlayerEntity){
            PlayerEntity entityplayer = (PlayerEntity) entity;
            if(PlayerInventory.func_184435_e(slot) && InventoryPetsConfig.petEatTimerFactor > 0) {
                PetTimers timers = PetTimers.of(stack);
                // The full timer is 60f + 80f = 140f ticks, so factor 2 gives 280. It is set here
                // only for an undamaged stack while newFlag still holds.
                if (newFlag && InventoryPetsConfig.petEatTimerFactor > 0 && !this.isDamaged(stack)) {
                    timers.ticktime = 60 * InventoryPetsConfig.petEatTimerFactor + (80 * InventoryPetsConfig.petEatTimerFactor);
                    this.newFlag = false;
                }
                ItemStack petchk = entityplayer.field_71071_by.func_70448_g();
                // A pending name request opens the namer only on the field_72995_K side with this
                // dragon in the held slot. An empty held slot just drops the request, and any
                // other held item leaves it pending.
                if (IPKeyHandler.nflag && world.field_72995_K && petchk != ItemStack.field_190927_a && (petchk.func_77973_b() == PetInit.PET_LIGHTNING_DRAGON.get()))
                {
                    petNamer(entityplayer);
                    IPKeyHandler.nflag = false;
                }
                else if (IPKeyHandler.nflag && petchk == ItemStack.field_190927_a) {
                    IPKeyHandler.nflag = false;
                }
                if (!InventoryPetsConfig.disableCloud) {
                    // Counted on every inventory tick; func_77659_a needs it above 10 to fire and
                    // resets it to 0.
                    timers.boltDelay++;
                    for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++)
                    {
                        ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);
                        if (itemchk != ItemStack.field_190927_a) {
                            // The first dragon in the scanned range with damage under 3 sets
                            // field_75101_c and registers the player with flightSwitcher. Setting
                            // i to 9 ends the scan after this step whenever the range stops below
                            // 10.
                            if (itemchk.func_77973_b() == PetInit.PET_LIGHTNING_DRAGON.get() && itemchk.func_77952_i() < 3) {
                                entityplayer.field_71075_bZ.field_75101_c = true;
                                UpdatedPlayerTickHandler.flightSwitcher.get().add(entityplayer);
                                i = 9;
                            } //end if pet lightning dragon
                        } //end item not empty
                    } //end for loop
                    // When func_213453_ef and field_70124_G both hold, field_75100_b is cleared.
                    if(entityplayer.func_213453_ef() && entityplayer.field_70124_G) entityplayer.field_71075_bZ.field_75100_b = false;

                    boolean bagOpen = false;
                    if (world.field_72995_K)
                        bagOpen = ProxyHelper.feedBagOpen();
                    // Hunger does not advance while ProxyHelper reports the feed bag open. That
                    // check runs only on the field_72995_K side, so on the other side bagOpen
                    // stays false.
                    if(!bagOpen) {
                        timers.chkEat++;
                        //eating logic
                        timers.ticktime--;
                        // 10 is a sentinel for no dragon found. Otherwise the loop leaves the
                        // highest index in range holding a dragon, such as 6 when dragons sit in
                        // slots 2 and 6.
                        int slotNo = 10;
                        for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                            ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);
                            if (itemchk != ItemStack.field_190927_a) {
                                if (itemchk.func_77973_b() == PetInit.PET_LIGHTNING_DRAGON.get())
                                    slotNo = i;
                            }
                        }
                        // Bag feeding happens when the player is not func_184812_l_, the dragon is
                        // hungry (damage above 2) or its timer expired, at least 13 ticks have
                        // been counted, world.field_72995_K is false, and some dragon is in the
                        // scanned range.
                        if (!entityplayer.func_184812_l_() && (stack.func_77952_i() > 2 || timers.ticktime <= 0) && InventoryPetsConfig.petsMustEat && timers.chkEat > 12 && !world.field_72995_K && slotNo < 10) {
                            eatFlag = false;
                            ItemStack itemstack2 = stack;
                            for (int i = 0; i < entityplayer.field_71071_by.func_70302_i_(); i++) {
                                ItemStack s2 = entityplayer.field_71071_by.func_70301_a(i);
                                if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == InventoryPets.FEED_BAG_NEW) {
                                    IItemHandler chesty = s2.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
                                    // The bag is read as 18 fixed slots through its item handler
                                    // capability.
                                    int invsize = 18;
                                    for (int l = 0; l < invsize; l++) {
                                        ItemStack s3 = chesty.getStackInSlot(l);
                                        if (s3 != ItemStack.field_190927_a && s3.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j()) {
                                            // eatFlag was just cleared, so the first dragon-meal
                                            // slot always loses one item.
                                            if (!eatFlag) {
                                                chesty.extractItem(l, 1, false);
                                            }
                                            if (s3.func_190916_E() <= 0)
                                                chesty.extractItem(l, 1, false);
                                            // The meal resets this stack to damage 0 and restarts
                                            // the 140f timer. Setting i to the inventory size plus
                                            // break ends both loops, so at most one meal is taken
                                            // from bags per tick.
                                            this.setDamage(itemstack2, 0);
                                            world.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.nomnom, SoundCategory.PLAYERS, 0.6F, 1.2F);
                                            eatFlag = true;
                                            timers.ticktime = 60 * InventoryPetsConfig.petEatTimerFactor + (80 * InventoryPetsConfig.petEatTimerFactor);
                                            i = entityplayer.field_71071_by.func_70302_i_();
                                            break;
                                        } //end if check feed bag items for dragon meal
                                    } //end for loop on bag
                                } // end if check player items for bag
                            } //end inventory for loop check for bag
                        } //end if dragon not eaten and meets feeding criteria

                        //eating logic for pets in hotbar
                        if (entity instanceof PlayerEntity && !world.field_72995_K) {
                            if (!entityplayer.func_184812_l_() && InventoryPetsConfig.petsMustEat) {
                                // The array has one spare entry that is never filled. Only indices
                                // below func_70451_h() are read.
                                ItemStack[] hotbar = new ItemStack[PlayerInventory.func_70451_h() + 1];
                                int i;
                                for (i = 0; i <= PlayerInventory.func_70451_h() - 1; i++)
                                    hotbar[i] = entityplayer.field_71071_by.func_70301_a(i);
                                hbFlag = false;
                                for (i = 0; i <= PlayerInventory.func_70451_h() - 1; i++)
                                    if (hotbar[i] != ItemStack.field_190927_a)
                                        if (hotbar[i].func_77973_b() == PetInit.PET_LIGHTNING_DRAGON.get() && timers.chkEat > 20 && (hotbar[i] == stack && timers.ticktime <= 0 || hotbar[i].func_77952_i() > 2)) {
                                            if (timers.ticktime <= 0)
                                                hbFlag = true;
                                            // slotNo is the highest dragon index, so chkEat is
                                            // reset only at the last dragon. Earlier dragons in
                                            // the same pass still see chkEat above 20 and can eat
                                            // too.
                                            if (i >= slotNo) timers.chkEat = 0;
                                            eatFlag = false;
                                            // The first dragon meal stack found loses an item, and
                                            // the search stops there.
                                            for (int c = 0; c < entityplayer.field_71071_by.func_70302_i_(); c++) {
                                                ItemStack s2 = entityplayer.field_71071_by.func_70301_a(c);
                                                if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j()) {
                                                    if (!eatFlag)
                                                        s2.func_190918_g(1);
                                                    // An emptied meal stack is cleared by item type
                                                    // through removeItem.
                                                    if (s2.func_190916_E() == 0)
                                                        removeItem(entityplayer, s2);
                                                    this.setDamage(hotbar[i], 0);
                                                    world.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.nomnom, SoundCategory.PLAYERS, 0.6F, 1.2F);
                                                    eatFlag = true;
                                                    break;
                                                } //end if check player items for dragon meal
                                            } //end for loop check for player items
                                            // With no meal anywhere, a dragon under damage 3 is
                                            // pushed to exactly 3 and rumbles, unless cloud sound
                                            // is disabled. A dragon already at 3 or more is left
                                            // as is.
                                            if (!eatFlag) {
                                                //rumble cloud
                                                if (hotbar[i] != ItemStack.field_190927_a) {
                                                    int dmg = hotbar[i].func_77952_i();
                                                    if (dmg < 3) {
                                                        // Sets damage straight to 3, the hungry level: damage 1
                                                        // gives amtDmg 2, so 1 + 2 = 3.
                                                        int amtDmg = 3 - dmg;
                                                        hotbar[i].func_196085_b(dmg + amtDmg);
                                                        if (hotbar[i].func_77952_i() >= 3 && !InventoryPetsConfig.disableCloudSound)
                                                            world.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.cloud_rumble, SoundCategory.PLAYERS, 0.6F, 1.1F);
                                                        eatFlag = true;
                                                    } //end if dmg < 3
                                                } //end if item not empty
                                            } //end if not eat flag
                                        } // end if damage pet lightning dragon > 2
                                // An expired timer restarts once after the loop, whether or not
                                // any meal was eaten, so the next hunger check comes 140f ticks
                                // later.
                                if (hbFlag) {
                                    timers.chkEat = 0;
                                    timers.ticktime = 60 * InventoryPetsConfig.petEatTimerFactor + (80 * InventoryPetsConfig.petEatTimerFactor);
                                    hbFlag = false;
                                }
                            } //end check for hotbar pets and feeding
                        } //end if server side
                    } //end check if feedbag open
                }// end check disable cloud
            } //end if check slot
        } //end if entity player
    }

    /**
     * Right-click is refused when disableCloud is set, and for a FakePlayer when right-click
     * machines are disabled. Otherwise it may fire a bolt and then tries to feed a hungry dragon.
     */
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        World worldObj = worldIn;
        PlayerEntity entityplayer = playerIn;
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        PetTimers timers = PetTimers.of(itemstack);
        if (playerIn instanceof FakePlayer && InventoryPetsConfig.disableRightClickMachines)
            return ActionResult.func_226251_d_(itemstack);
        if (InventoryPetsConfig.disableCloud)
            return ActionResult.func_226251_d_(itemstack);
        // A bolt needs damage under 3 (or a func_184812_l_ player), world.field_72995_K false,
        // lightning enabled, and at least 11 inventory ticks since the last bolt.
        if ((itemstack.func_77952_i() < 3 || playerIn.func_184812_l_()) && !worldIn.field_72995_K && !InventoryPetsConfig.disableCloudLightning && timers.boltDelay > 10) {
            // The int casts truncate toward zero, so an x of -0.5 becomes 0 rather than -1.
            BlockPos bp1 = new BlockPos((int) entityplayer.field_70142_S, (int) entityplayer.field_70137_T, (int) entityplayer.field_70136_U);
            worldObj.func_217378_a(null, 1008, bp1, 0);

            Vector3d look = entityplayer.func_70040_Z();
            // The lightning template is built lazily through InitDragons the first time it is
            // needed.
            if(DragonFossilTickEvent.lightningTemp == null) DragonFossilTickEvent.InitDragons(worldObj);
            // The charge moves at 0.2 of the look vector and spawns 2 blocks ahead and 1 block up.
            // A player at (10, 64, 10) looking along +z gets a charge at (10, 65, 12) with motion
            // (0, 0, 0.2).
            EntityDragonLightningCharge entitylightningball = new EntityDragonLightningCharge(IafEntityRegistry.LIGHTNING_DRAGON_CHARGE, worldObj, DragonFossilTickEvent.lightningTemp, look.field_72450_a * 0.2D, look.field_72448_b * 0.2D, look.field_72449_c * 0.2D);
            entitylightningball.func_70107_b(entityplayer.field_70142_S + look.field_72450_a * 2D, entityplayer.field_70137_T + look.field_72448_b * 2D + 1D, entityplayer.field_70136_U + look.field_72449_c * 2D);
            worldObj.func_217376_c(entitylightningball);
            worldObj.func_184133_a(null, playerIn.func_233580_cy_(), IafSoundRegistry.LIGHTNINGDRAGON_CHILD_ROAR, SoundCategory.BLOCKS, 2, 1);
            timers.boltDelay = 0;
            // When pets must eat, each bolt adds 1 damage, so three bolts from 0 reach the hungry
            // level of 3.
            if (InventoryPetsConfig.petsMustEat) itemstack.func_196085_b(itemstack.func_77952_i()+1);
        }
        // This runs after the bolt step, so a bolt that just raised damage to 3 is followed by an
        // immediate feeding attempt in the same click.
        if (!worldIn.field_72995_K && !playerIn.func_184812_l_() && itemstack.func_77952_i() >= 3) {
            eatFlag = false;
            ItemStack itemstack2 = itemstack;
            // The first dragon-meal stack in inventory order loses one item and resets this dragon
            // to 0. The loop then stops.
            for(int i = 0; i < entityplayer.field_71071_by.func_70302_i_(); ++i) {
                ItemStack s2 = entityplayer.field_71071_by.func_70301_a(i);
                if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j()) {
                    if (!eatFlag)
                        s2.func_190918_g(1);
                    if(s2.func_190916_E() == 0) removeItem(entityplayer, s2);
                    this.setDamage(itemstack2, 0);
                    worldObj.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.nomnom, SoundCategory.PLAYERS, 0.4F, 1.5F);
                    eatFlag = true;
                    break;
                }
            }
            // When no meal was found, the rumble sound plays unless cloud sound is disabled.
            if (!eatFlag && InventoryPetsConfig.petsMustEat) {
                int dmg = itemstack.func_77952_i();
                if (dmg == 0) {
                    itemstack.func_196085_b(itemstack.func_77952_i()+1);
                    eatFlag = true;
                }
                if (!InventoryPetsConfig.disableCloudSound)
                    worldObj.func_184148_a(null, entityplayer.field_70142_S, entityplayer.field_70137_T, entityplayer.field_70136_U, ModSoundEvents.cloud_rumble, SoundCategory.PLAYERS, 0.6F, 1.1F);
            } //end if not eat flag
        }// end if dmg >= 3
        // The result reads the held stack again rather than the local itemstack.
        return ActionResult.func_226250_c_(playerIn.func_184586_b(handIn));
    }
    /**
     * It builds six tooltip lines from formatting codes and I18n lookups. The favourite-food line
     * translates the key returned by DRAGON_MEAL.func_77658_a().
     */
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> list, ITooltipFlag flagIn) {
        list.add(new TranslationTextComponent(TextFormatting.GREEN + (I18n.func_135052_a("tooltip.ip.petdragon1")) + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.jump") + TextFormatting.DARK_GREEN + "]"));
        list.add(new TranslationTextComponent(TextFormatting.GREEN + (I18n.func_135052_a("tooltip.ip.petdragon2")) + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.sneak") +  TextFormatting.DARK_GREEN + "]"));
        list.add(new TranslationTextComponent(TextFormatting.GREEN + (I18n.func_135052_a("tooltip.ip.petdragon3")) + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.rightclick") +  TextFormatting.DARK_GREEN + "]"));
        list.add(new TranslationTextComponent(TextFormatting.GRAY + (I18n.func_135052_a("tooltip.ip.favoritefood")) + " " + I18n.func_135052_a(IafItemRegistry.DRAGON_MEAL.func_77658_a())));
        list.add(new TranslationTextComponent(TextFormatting.YELLOW + (I18n.func_135052_a("tooltip.ip.crossover"))));
        list.add(new TranslationTextComponent(TextFormatting.DARK_GRAY + (I18n.func_135052_a("tooltip.ip.crossoverwith")) + " \"Ice And Fire: Dragons\""));
    }
}
