package com.zalroria.dictionary.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin with tone marks, as hǎo.
 */
public class ChangeToPinYinJP {
    /** pinyin4j marks the third tone with a breve (ă); pinyin writes a caron (ǎ). */
    private static final String BREVES = "ăĕĭŏŭ";
    private static final String CARONS = "ǎěǐǒǔ";

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public ChangeToPinYinJP() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
    }

    /**
     * Each character's reading (a polyphone's first); a character with no reading stays as it is.
     */
    public String changeToMarkPinYin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            builder.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        String pinyin = builder.toString();
        for (int i = 0; i < BREVES.length(); i++) {
            pinyin = pinyin.replace(BREVES.charAt(i), CARONS.charAt(i));
        }
        return pinyin;
    }
}
