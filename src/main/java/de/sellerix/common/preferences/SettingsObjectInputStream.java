package de.sellerix.common.preferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a MemorySettingsStorage, alone or inside the classes the caller names, from a stream that
 * comes from outside the app. A class of any other kind is refused before an object of it is made.
 */
public class SettingsObjectInputStream extends ObjectInputStream {
    /** The storage, its map and the value types that SettingsStorage puts into it. */
    private static final List<String> SETTINGS_CLASSES = Arrays.asList(MemorySettingsStorage.class.getName(),
            HashMap.class.getName(), Number.class.getName(), Integer.class.getName(), Long.class.getName(),
            Float.class.getName(), Boolean.class.getName());

    private final List<String> holderClasses;

    public SettingsObjectInputStream(InputStream in, String... holderClasses) throws IOException {
        super(in);
        this.holderClasses = Arrays.asList(holderClasses);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if(!SETTINGS_CLASSES.contains(desc.getName()) && !holderClasses.contains(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "not part of a settings file");
        }
        return super.resolveClass(desc);
    }
}
