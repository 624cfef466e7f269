/*
 * Loads the game's tab-separated texts into a table from id to per-language texts, and looks them
 * up. load decodes the resource as UTF-8 one character at a time, cuts lines at '\n' and drops
 * '\r', then hands each line to addLine. load also sets the static currentLanguage, which is
 * shared by all bundles.
 */
package dormerix.core;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The game's texts: one line per text id, the id and then its text in each language, separated by tabs (UTF-8).
 */
public final class TextBundle {

    public static int currentLanguage = 0;
    private Hashtable texts = new Hashtable();
    private int languages = 0;

    public static TextBundle load(String path, int language) {
        TextBundle bundle = new TextBundle();
        try {
            InputStreamReader in = new InputStreamReader(TextBundle.class.getResourceAsStream(path), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            while ((c = in.read()) != -1) {
                if (c == '\n') {
                    bundle.addLine(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            // The text after the last '\n' is still added, and addLine drops it when it is empty.
            bundle.addLine(line.toString());
            in.close();
        } catch (IOException e) {
            Log.write(2, "Texts " + path + " not loaded");
        }
        currentLanguage = language;
        return bundle;
    }

    private void addLine(String line) {
        Vector columns = new Vector();
        int start = 0;
        int tab;
        while ((tab = line.indexOf('\t', start)) >= 0) {
            columns.addElement(line.substring(start, tab));
            start = tab + 1;
        }
        columns.addElement(line.substring(start));
        // A line without a tab has only an id and no text, so it is skipped. For example,
        // "ok\tOK\tD'accord" is stored as "ok" mapped to ["OK", "D'accord"].
        if (columns.size() < 2) {
            return;
        }
        String[] values = new String[columns.size() - 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (String) columns.elementAt(i + 1);
        }
        texts.put(columns.elementAt(0), values);
        // This is set by each stored line, so count reports the column count of the last line
        // kept.
        languages = values.length;
    }

    // an id without a text, such as the empty one, stands for itself
    public String getText(int language, String id) {
        String[] values = (String[]) texts.get(id);
        // language must be below the number of text columns on that id's line.
        return values == null ? id : values[language];
    }

    public int count() {
        return languages;
    }
}
