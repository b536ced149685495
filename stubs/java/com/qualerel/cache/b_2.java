/*
 * Stand-in for the maker's cache library (com.qualerel.cache): named text entries, one file each,
 * in one directory.
 */
package com.qualerel.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class b_2 {

    private final File dir;

    b_2(File dir) {
        this.dir = dir;
    }

    public Entry b(String name) {
        return new Entry(new File(dir, name));
    }

    public static final class Entry {
        private final File file;

        Entry(File file) {
            this.file = file;
        }

        /** The text, or null if there is none. */
        public String i() {
            try {
                return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
            } catch (IOException e) {
                return null;
            }
        }

        /** Writes the text; false if it could not. */
        public boolean c(String text) {
            try {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /** Deletes the entry. */
        public boolean h() {
            return !file.exists() || file.delete();
        }
    }
}
