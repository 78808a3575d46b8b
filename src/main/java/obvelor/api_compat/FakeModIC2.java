/*
 * Registers under the mod id IC2 so that code written for that API finds its static entry points
 * filled. In pre-init it points each Recipes holder at an obvelor manager or a fresh one, installs
 * EnergyNetAPIImpl as EnergyNet.instance, and registers a placeholder block and two ore names. IC2
 * tile load and unload events are reposted as obvelor events, and loaded sources are tracked in a
 * shared list. At the end of each server tick, every tracked source's energy is offered through
 * the obvelor source event.
 */
package obvelor.api_compat;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerAboutToStartEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.FMLLaunchHandler;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileEvent;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.recipe.Recipes;
import ic2.core.util.SideGateway;

import obvelor.api.ObveLorRecipes;
import obvelor.api.energy.event.EnergyTileSourceEvent;
import obvelor.api.energy.tile.IEnergyTile;
import obvelor.api_compat.network.CompatNetworking;
import obvelor.core.IC2;
import obvelor.core.Ic2Items;
import obvelor.core.recipes.ListRecipeManager;
import obvelor.core.recipes.MachineRecipeManager;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;

@Mod(modid = "IC2", version = "9999.9999.9999.9999", name = "IC2 Classic pretends to be IC2 Experimental", dependencies = "required-after:IC2-Classic")
public class FakeModIC2 {

    /**
     * Callers asking this gateway for the network always get IC2.network.
     */
    public static SideGateway network = new SideGateway() {
       @Override
       public Object get() {
          return IC2.network;
       }};
       
    /**
     * An anonymous Block subclass with no behaviour of its own, registered in preinit under the
     * name newMachine.
     */
    public static Block newMachine = new Block(Material.field_151573_f){}.func_149663_c("obvelor_api_compat.new_machine").func_149658_d("obvelor_api_compat:no_texture").func_149647_a(CreativeTabs.field_78027_g);
    
    @Mod.EventHandler
    public void preinit(FMLPreInitializationEvent evt) {
       GameRegistry.registerBlock(newMachine, "newMachine");
       
       Recipes.macerator = ObveLorRecipes.macerator;
       Recipes.compressor = ObveLorRecipes.compressor;
       Recipes.extractor = ObveLorRecipes.extractor;
       Recipes.scrapboxDrops = ObveLorRecipes.scrapboxDrops;
       Recipes.recyclerBlacklist = ObveLorRecipes.recyclerBlacklist;
       Recipes.cannerBottle = new CannerBottleRecipeManager();
       Recipes.advRecipes = new CraftingRecipeManager();
       Recipes.blastfurance = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.blockcutter = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.cannerEnrich = new CannerEnrichRecipeManager();
       Recipes.centrifuge = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.FluidHeatGenerator = new FluidHeatRecipeManager();
       Recipes.matterAmplifier = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.metalformerCutting = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.metalformerExtruding = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.metalformerRolling = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.oreWashing = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.recycler = new MachineRecipeManager(0,Integer.MAX_VALUE);
       Recipes.recyclerWhitelist = new ListRecipeManager();
       Recipes.semiFluidGenerator = new SemiFluidGeneratorRecipeManager();
       EnergyNet.instance = new EnergyNetAPIImpl();
       
       OreDictionary.registerOre("circuitBasic", Ic2Items.electronicCircuit);
       OreDictionary.registerOre("circuitAdvanced", Ic2Items.advancedCircuit);
       
       // Registered on both buses: the energy tile events arrive on the Forge bus, and
       // ServerTickEvent arrives on the FML bus.
       MinecraftForge.EVENT_BUS.register(this);
       FMLCommonHandler.instance().bus().register(this);

    }
    
    @Mod.EventHandler
    public void initNetwork(FMLPreInitializationEvent evt) {
       CompatNetworking.init();
       if(FMLLaunchHandler.side().isClient()) {
          this.initClientNetwork();
       }

    }

    private void initClientNetwork() {
       CompatNetworking.initClient();
    }
    
    /**
     * A CopyOnWriteArrayList lets onTick iterate while the load and unload handlers add or remove
     * entries, without ConcurrentModificationException.
     */
    static Collection<IEnergySource> sourcesRequiringInterfaceTranslation = new CopyOnWriteArrayList<IEnergySource>();
    
    @Mod.EventHandler
    public void onPreServerStart(FMLServerAboutToStartEvent evt){
    	// Emptied before each server start so that tiles from an earlier server session are not
    	// carried into the new one.
    	sourcesRequiringInterfaceTranslation.clear();
    }
    
    @SubscribeEvent
    public void adaptEnergyTileEvent(EnergyTileLoadEvent evt){
    	if(evt.energyTile instanceof IEnergyTile){
    		MinecraftForge.EVENT_BUS.post(new obvelor.api.energy.event.EnergyTileLoadEvent((IEnergyTile)evt.energyTile));
    		// Only tiles that are both an obvelor IEnergyTile and an IC2 IEnergySource are tracked
    		// for per-tick translation.
    		if(evt.energyTile instanceof IEnergySource)
    			sourcesRequiringInterfaceTranslation.add((IEnergySource) evt.energyTile);
    	}
    }
    
    @SubscribeEvent
    public void adaptEnergyTileEvent(EnergyTileUnloadEvent evt){
    	if(evt.energyTile instanceof IEnergyTile){
    		MinecraftForge.EVENT_BUS.post(new obvelor.api.energy.event.EnergyTileUnloadEvent((IEnergyTile)evt.energyTile));
    		// Removing a tile that was never tracked leaves the list unchanged.
    		sourcesRequiringInterfaceTranslation.remove(evt.energyTile);
    	}
    }
    
    @SubscribeEvent
    public void onTick(TickEvent.ServerTickEvent evt){
    	if(evt.phase != TickEvent.Phase.END)
    		return;
        // offer each source's energy through the classic source event and draw what was consumed
        for(IEnergySource source : sourcesRequiringInterfaceTranslation){
        	obvelor.api.energy.tile.IEnergySource asClassicSource = (obvelor.api.energy.tile.IEnergySource)source;
            // The cast truncates toward zero, so an offer of 12.7 becomes 12, and anything below 1
            // is skipped.
            int avail = (int) source.getOfferedEnergy();
            if(avail <= 0)
                continue;
            
            EnergyTileSourceEvent event = new EnergyTileSourceEvent(asClassicSource, avail);
            MinecraftForge.EVENT_BUS.post(event);
            // Listeners lower event.amount to what is left, so only the used part is drawn. If 12
            // is offered and 4 remains, 8 is drawn.
            source.drawEnergy(avail - event.amount);
        }
    }
    
}
