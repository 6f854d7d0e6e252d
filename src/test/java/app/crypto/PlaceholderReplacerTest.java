package app.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

/** A note's fields go into the export template as they are written, dollar signs and backslashes included. */
public class PlaceholderReplacerTest {
    @Test
    public void valuesAndKeysAreTakenAsText() {
        Map<String, String> note = Collections.singletonMap("note", "It cost $5 C:\\books");
        assertEquals("<p>It cost $5 C:\\books</p>", PlaceholderReplacer.replaceKeys("<p>note</p>", note, new HashSet<>(note.keySet())));
        Map<String, String> dotted = Collections.singletonMap("a.b", "x");
        assertEquals("x acb", PlaceholderReplacer.replaceKeys("a.b acb", dotted, new HashSet<>(dotted.keySet())));
    }
}
