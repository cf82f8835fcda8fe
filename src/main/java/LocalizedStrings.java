/*
 * Fills a shared static array with one language's UI strings, read from a binary resource, and
 * decodes each entry from UTF-8. loadStrings opens "/lang" followed by the language id and checks
 * a count header. It then reads length-prefixed byte entries and passes each to decodeUtf8. The
 * array stays null until the first call to loadStrings.
 */
import java.io.DataInputStream;

public final class LocalizedStrings {
    public static String[] strings;
    
    public static final void loadStrings(int languageId) {
        // Ids of 6 and above fall back to language 0, so 7 loads "/lang0". Negative ids are not
        // remapped.
        if (languageId >= 6) {
            languageId = 0;
        }
        
        try {
            DataInputStream inputStream = new DataInputStream(
                Object.class.getResourceAsStream(
                    new StringBuffer().append("/lang").append(languageId).toString()
                )
            );
            
            // The array is allocated once with 98 slots: 86 shared entries plus 12 that only
            // language 0 fills. Loading another language later overwrites slots 0 to 85 and leaves
            // slots 86 to 97 as they were.
            if (strings == null) {
                strings = new String[98];
            }
            
            // Read header
            int entryCount = inputStream.readShort();
            // A header other than 86 stops loading before any entry is read.
            if (entryCount != 86) {
                return;
            }
            
            // Load basic strings
            for (int i = 0; i < 86; i++) {
                // The slot is cleared first, so a read that throws leaves it null instead of
                // holding the previous language's text.
                strings[i] = null;
                // Each entry is an unsigned big-endian 16-bit byte count followed by that many
                // UTF-8 bytes.
                byte[] data = new byte[inputStream.readUnsignedShort()];
                inputStream.readFully(data);
                strings[i] = decodeUtf8(data, data.length);
            }
            
            // Load additional strings for language 0
            if (languageId == 0) {
                int index = 86;
                for (int i = 0; i < 12; i++) {
                    strings[index] = null;
                    byte[] data = new byte[inputStream.readUnsignedShort()];
                    inputStream.readFully(data);
                    strings[index++] = decodeUtf8(data, data.length);
                }
            }
            
            inputStream.close();
        } catch (Exception e) {
            // A missing resource makes the stream reads throw, and so does a truncated file.
            // Either way loading ends here, and any entries already read stay in place.
            e.printStackTrace();
        }
    }
    
    /**
     * Each decoded char uses at least one byte, so a char array as long as the input is always
     * large enough. Lead bytes outside the handled ranges (0x80 to 0xBF, and 0xF8 and above)
     * produce no char. For example, the bytes C3 A9 give (0x03 << 6) | 0x29 = 0xE9.
     */
    public static final String decodeUtf8(byte[] data, int length) {
        char[] chars = new char[length];
        int charIndex = 0;
        
        for (int i = 0; i < length; i++) {
            int byteValue = data[i] & 0xFF;
            
            if (byteValue <= 127) {
                // ASCII character
                chars[charIndex++] = (char) byteValue;
            } else if ((byteValue >> 3) == 30) {
                // 4-byte UTF-8 (F0-F7)
                chars[charIndex++] = (char) (
                    (((byteValue & 0x07) << 6 |
                    ((data[i + 1] & 0xFF) & 0x3F)) << 6 |
                    ((data[i + 2] & 0xFF) & 0x3F)) << 6 |
                    ((data[i + 3] & 0xFF) & 0x3F)
                );
                i += 3;
            } else if ((byteValue >> 4) == 14) {
                // 3-byte UTF-8 (E0-EF)
                chars[charIndex++] = (char) (
                    ((byteValue & 0x0F) << 6 |
                    ((data[i + 1] & 0xFF) & 0x3F)) << 6 |
                    ((data[i + 2] & 0xFF) & 0x3F)
                );
                i += 2;
            } else if ((byteValue >> 5) == 6) {
                // 2-byte UTF-8 (C0-DF)
                chars[charIndex++] = (char) (
                    (byteValue & 0x1F) << 6 |
                    ((data[i + 1] & 0xFF) & 0x3F)
                );
                i += 1;
            }
        }
        
        // Only the charIndex chars actually written form the result.
        return new String(chars, 0, charIndex);
    }
}
