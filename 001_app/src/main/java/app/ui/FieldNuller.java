package app.ui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Clears an object's reference fields, so that a disposed window holds on to nothing.
 */
public class FieldNuller {
    public static void nullFields(Object object, Field[] fields) {
        for (int i = 0; i < fields.length; i++) {
            int modifiers = fields[i].getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || fields[i].getType().isPrimitive()) {
                continue;
            }
            try {
                fields[i].setAccessible(true);
                fields[i].set(object, null);
            } catch (IllegalAccessException e) {
                // left as it is
            }
        }
    }
}
