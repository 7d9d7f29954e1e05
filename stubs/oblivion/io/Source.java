/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, written from those callers.
 */
package oblivion.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A file to read text from.
 */
public final class Source {

    private final File file;

    public Source(File file) {
        this.file = file;
    }

    /**
     * @return a new reader of the file's UTF-8 text
     */
    public BufferedReader createBufferedReader() throws IOException {
        return Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8);
    }
}
