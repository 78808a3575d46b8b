package ic2.api.recipe;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Item Stack recipe input, see ICraftingRecipeManager.
 * 
 * Implementation of IRecipeInput for matching ItemStacks.
 */
public class RecipeInputItemStack implements IRecipeInput {
	/**
	 * Input item stack.
	 */
	public final ItemStack input;
	
	/**
	 * Input item stack amount.
	 */
	public final int amount;
	
	/**
	 * Create recipe input from an item stack, usually should be used via
	 * ICraftingRecipeManager.
	 * 
	 * @param stack input item stack
	 */
	public RecipeInputItemStack(ItemStack stack) {
		// The amount defaults to the stack's field_77994_a at construction time.
		this(stack, stack.field_77994_a);
	}
	
	/**
	 * Create recipe input from an item stack, usually should be used via
	 * ICraftingRecipeManager.
	 * 
	 * @param stack input item stack
	 * @param amount input amount
	 */
	public RecipeInputItemStack(ItemStack stack, int amount) {
		// Stacks whose func_77973_b is null are rejected, so input always has one.
		if (stack.func_77973_b() == null) throw new IllegalArgumentException("Invalid item stack specfied");
		
		input = stack.func_77946_l();
		this.amount = amount;
	}
	
	@Override
	public boolean matches(ItemStack subject) {
		// An input func_77960_j of OreDictionary.WILDCARD_VALUE matches any subject value; amounts
		// are not compared here, and a null subject throws.
		return subject.func_77973_b() == this.input.func_77973_b() && (subject.func_77960_j() == this.input.func_77960_j() || this.input.func_77960_j() == OreDictionary.WILDCARD_VALUE);
	}
	
	@Override
	public int getAmount() {
		return amount;
	}
	
	@Override
	public List<ItemStack> getInputs() {
		return Arrays.asList(input);
	}
	
	@Override
	public String toString() {
		ItemStack stack = input.func_77946_l();
		// Sets field_77994_a to amount so the printed stack shows the recipe amount.
		stack.field_77994_a = amount;
		
		return "RInputItemStack<" + stack + ">";
	}
}
