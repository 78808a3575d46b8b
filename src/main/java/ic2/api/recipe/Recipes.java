/*
 * Static slots for the recipe managers, one per machine, list or generator. Each slot is null
 * until something assigns it, so a read made before then gets null.
 */
package ic2.api.recipe;

/**
 * The recipe managers, filled by the mod at pre-init.
 */
public class Recipes {
	/**
	 * The twelve slots from here on share IMachineRecipeManager, so each takes an input and
	 * metadata and gives a RecipeOutput.
	 */
	public static IMachineRecipeManager macerator;
	public static IMachineRecipeManager extractor;
	public static IMachineRecipeManager compressor;
	public static IMachineRecipeManager centrifuge;
	public static IMachineRecipeManager recycler;
	public static IMachineRecipeManager blockcutter;
	public static IMachineRecipeManager blastfurance;
	public static IMachineRecipeManager matterAmplifier;
	public static IMachineRecipeManager metalformerExtruding;
	public static IMachineRecipeManager metalformerCutting;
	public static IMachineRecipeManager metalformerRolling;
	public static IMachineRecipeManager oreWashing;
	/**
	 * Scrapbox drops, the two recycler lists, crafting, canning and the two generators each use a
	 * manager type of their own.
	 */
	public static IScrapboxManager scrapboxDrops;
	public static IListRecipeManager recyclerBlacklist;
	public static IListRecipeManager recyclerWhitelist;
	public static ICraftingRecipeManager advRecipes;
	public static ICannerBottleRecipeManager cannerBottle;
	public static ICannerEnrichRecipeManager cannerEnrich;
	public static IFluidHeatManager FluidHeatGenerator;
	public static ISemiFluidFuelManager semiFluidGenerator;
}
