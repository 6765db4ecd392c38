// Stand-in for NeoForge's EnumProxy: the loader adds the value that enumextensions.json names; here
// the value is built from the proxy's parameters on first use.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.reflect.Constructor;

public class EnumProxy<E> {
    private final Class<E> enumClass;
    private final Object[] parameters;
    private E value;

    public EnumProxy(Class<E> enumClass, Object... parameters) {
        this.enumClass = enumClass;
        this.parameters = parameters;
    }

    public E getValue() {
        if (value == null) {
            try {
                for (Constructor<?> constructor : enumClass.getDeclaredConstructors()) {
                    if (constructor.getParameterCount() != parameters.length) continue;
                    constructor.setAccessible(true);
                    value = enumClass.cast(constructor.newInstance(parameters));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }
}
