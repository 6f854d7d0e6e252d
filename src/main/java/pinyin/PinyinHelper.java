package pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens: each Chinese character becomes a pinyin token (type 1, toneless Latin
 * spelling), every other character stays as it is (type 2).
 */
public class PinyinHelper {

    public static class PinyinToken {
        public static final int PINYIN = 1;
        public static final int LATIN = 2;

        public int type;
        public String originalText;
        public String pinyin;

        public PinyinToken(int type, String originalText, String pinyin) {
            this.type = type;
            this.originalText = originalText;
            this.pinyin = pinyin;
        }
    }

    private static final PinyinHelper INSTANCE = new PinyinHelper();

    private Transliterator transliterator;

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<PinyinToken> toPinyinList(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (text == null) {
            return tokens;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                if (transliterator == null) {
                    transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                tokens.add(new PinyinToken(PinyinToken.PINYIN, ch, transliterator.transliterate(ch)));
            } else {
                tokens.add(new PinyinToken(PinyinToken.LATIN, ch, ch));
            }
            i += Character.charCount(cp);
        }
        return tokens;
    }
}
