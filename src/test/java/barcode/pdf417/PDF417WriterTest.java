/*
 * Round-trip tests for PDF417Writer. Each symbol is encoded, turned into ARGB pixels and decoded
 * with zxing's reader, so a pass shows the output is a readable PDF417 symbol and not just a
 * matrix of the right size. Further checks count blank rows and columns to pin down the margin.
 * Others compare sizes to pin down scaling and rotation, and expect IllegalArgumentException for
 * input the writer refuses.
 */
package barcode.pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import barcode.BarcodeFormat;
import barcode.EncodeHintType;
import barcode.common.BitMatrix;
import barcode.pdf417.encoder.Compaction;
import barcode.pdf417.encoder.Dimensions;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import org.junit.Test;

import java.util.EnumMap;
import java.util.Map;

public class PDF417WriterTest {

    private static BitMatrix encode(String text, int width, int height, Map<EncodeHintType, ?> hints) throws Exception {
        return new PDF417Writer().encode(text, BarcodeFormat.PDF_417, width, height, hints);
    }

    /** Reads the matrix back with zxing's PDF417 reader, which also tries it turned. */
    private static String decode(BitMatrix matrix) throws Exception {
        int w = matrix.getWidth();
        int[] pixels = new int[w * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Index i maps back to x = i % w and y = i / w. Set bits become opaque black and clear
            // bits opaque white, giving the binarizer full contrast.
            pixels[i] = matrix.get(i % w, i / w) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w,
                matrix.getHeight(), pixels))), Map.of(DecodeHintType.TRY_HARDER, true)).getText();
    }

    /** Whether row y (or column x, with y negative) has no set bit. */
    private static boolean blank(BitMatrix matrix, int x, int y) {
        // When y is negative, the loop runs down column x over the height; otherwise it runs along
        // row y over the width and x is ignored.
        for (int i = 0; i < (y < 0 ? matrix.getHeight() : matrix.getWidth()); i++) {
            if (y < 0 ? matrix.get(x, i) : matrix.get(i, y)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void textDecodesBackWithEveryHintAndTheMarginPadsAllSides() throws Exception {
        // No hints and a 400 by 200 box, so the defaults alone must give a readable symbol.
        assertEquals("Malayalam Keyboard 2026", decode(encode("Malayalam Keyboard 2026", 400, 200, null)));

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.PDF417_COMPACT, false);
        hints.put(EncodeHintType.PDF417_COMPACTION, Compaction.BYTE);
        // The arguments are minCols, maxCols, minRows, maxRows; both column bounds are 4, which
        // makes the width asserted below predictable.
        hints.put(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(4, 4, 3, 90));
        hints.put(EncodeHintType.MARGIN, 7);
        // The level is given as a String, so the writer must accept it in that form.
        hints.put(EncodeHintType.ERROR_CORRECTION, "5");
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A zero-by-zero box must give the symbol at one pixel per module, which the width check
        // below relies on.
        BitMatrix matrix = encode("മലയാളം", 0, 0, hints);
        assertEquals("മലയാളം", decode(matrix));
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Start pattern, left indicator, four data codewords and right indicator make eight
        // 17-module codewords. The 18-module stop pattern adds one more module, and the margin
        // adds 7 on each side: 136 + 1 + 14 = 151.
        assertEquals("four data columns", (4 + 4) * 17 + 1 + 2 * 7, w);
        // The seven outermost rows and columns on every side must be empty.
        for (int i = 0; i < 7; i++) {
            assertTrue(blank(matrix, 0, i) && blank(matrix, 0, h - 1 - i) && blank(matrix, i, -1) && blank(matrix, w - 1 - i, -1));
        }
        // The eighth row and column in from each side must hold dark modules, so the margin is
        // exactly 7 and no wider.
        assertFalse(blank(matrix, 0, 7) || blank(matrix, 0, h - 8) || blank(matrix, 7, -1) || blank(matrix, w - 8, -1));

        // Compact is switched on with the String TRUE, so the writer must read this hint from a
        // String as well as from a Boolean.
        hints.put(EncodeHintType.PDF417_COMPACT, "TRUE");
        BitMatrix compact = encode("മലയാളം", 0, 0, hints);
        assertEquals("മലയാളം", decode(compact));
        assertTrue("compact drops the right row indicator", blank(compact, w - 8, -1));
    }

    @Test
    public void wideAndTallBoxesScaleAndRotate() throws Exception {
        BitMatrix base = encode("scale me", 0, 0, null);
        BitMatrix wide = encode("scale me", 2000, 600, null);
        BitMatrix tall = encode("scale me", 600, 2000, null);
        assertTrue(base.getWidth() > base.getHeight());
        assertTrue(wide.getWidth() > 2 * base.getWidth() && wide.getWidth() > wide.getHeight());
        assertEquals(wide.getWidth(), tall.getHeight());
        assertEquals(wide.getHeight(), tall.getWidth());
        assertEquals("scale me", decode(wide));
        assertEquals("scale me", decode(tall));
    }

    @Test
    public void otherFormatsAndUnknownCompactionsAreRefused() {
        assertThrows(IllegalArgumentException.class,
                () -> new PDF417Writer().encode("x", BarcodeFormat.QR_CODE, 100, 100, null));
        assertThrows(IllegalArgumentException.class, () -> new PDF417Writer().encode("x", null, 100, 100, null));
        assertThrows(IllegalArgumentException.class,
                () -> encode("x", 100, 100, Map.of(EncodeHintType.PDF417_COMPACTION, "ZIP")));
    }
}
