/*
 * Reads a file with one text per line from the app's private files, through the inherited context;
 * subclasses only fix the file name. Nothing here writes the file.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * JSON texts kept in a file of the app's private storage (getFilesDir()), one text a line.
 */
public abstract class JsonTextStore extends ContextHolder {
    private final String fileName;

    protected JsonTextStore(Context context, String fileName) {
        super(context);
        this.fileName = fileName;
    }

    /** The stored texts, first first. An empty or missing store reads as one empty entry. */
    public ArrayList<String> read() {
        ArrayList<String> texts = new ArrayList<>();
        // A missing file throws FileNotFoundException, an IOException, and is caught below. A read
        // error partway keeps the lines already read.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.openFileInput(fileName), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Blank and whitespace-only lines are skipped, but the kept lines are not trimmed.
                if (!line.trim().isEmpty()) {
                    texts.add(line);
                }
            }
        } catch (IOException e) {
            // Nothing stored yet.
        }
        // Callers always get at least one entry, so get(0) never throws, and an entry of "" stands
        // for an empty store.
        if (texts.isEmpty()) {
            texts.add("");
        }
        return texts;
    }
}
