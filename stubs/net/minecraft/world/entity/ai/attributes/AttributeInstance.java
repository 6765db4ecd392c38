// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final double baseValue;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    /**
     * Returns the raw result, where Minecraft clamps the value to the attribute's allowed range.
     */
    public double getValue() {
        double base = baseValue + sum(AttributeModifier.Operation.ADD_VALUE);
        double value = base * (1.0 + sum(AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) value *= 1.0 + m.amount();
        }
        return value;
    }

    private double sum(AttributeModifier.Operation operation) {
        return modifiers.values().stream().filter(m -> m.operation() == operation).mapToDouble(AttributeModifier::amount).sum();
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
        }
    }

    public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }
    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }
}
