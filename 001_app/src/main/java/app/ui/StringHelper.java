package app.ui;

/**
 * Helpers for display strings.
 */
public class StringHelper {
    /** The text's words without the second last one ("12 - 3" gives "12 3"); a text of one word stays. */
    public static String removeSecondLastWord(String text) {
        String[] words = text.trim().split("\\s+");
        if (words.length < 2) {
            return text;
        }
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < words.length; i++) {
            if (i != words.length - 2) {
                result.append(result.length() > 0 ? " " : "").append(words[i]);
            }
        }
        return result.toString();
    }
}
