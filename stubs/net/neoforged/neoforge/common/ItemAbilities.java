// Stand-in for NeoForge's ItemAbilities.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility PICKAXE_DIG = new ItemAbility("pickaxe_dig");
    public static final ItemAbility AXE_DIG = new ItemAbility("axe_dig");
    public static final ItemAbility HOE_DIG = new ItemAbility("hoe_dig");
}
