package font;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The name a downloaded font is applied under is the family name inside its file; a font whose long licence text
 * comes first in the name table's string storage keeps its family name 32 KB or more into it.
 */
@RunWith(RobolectricTestRunner.class)
public class FontNameParserTest {

    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void familyNameAfterALongLicenceIsRead() throws Exception {
        byte[] licence = new byte[40000];
        byte[] family = "Long Licence Sans".getBytes(StandardCharsets.UTF_16BE);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // offset table: version 1.0, one table
        out.writeShort(1);
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(16);
        out.writeShort(0);
        out.writeShort(0);
        // table record: the name table right after it, at byte 28
        out.writeBytes("name");
        out.writeInt(0);
        out.writeInt(28);
        out.writeInt(6 + 2 * 12 + licence.length + family.length);
        // name table: two records, strings from byte 30 of the table
        out.writeShort(0);
        out.writeShort(2);
        out.writeShort(6 + 2 * 12);
        // Windows, Unicode BMP, en-US: the licence (13) at 0, then the family name (1) after it
        for (int[] record : new int[][]{{13, licence.length, 0}, {1, family.length, licence.length}}) {
            out.writeShort(3);
            out.writeShort(1);
            out.writeShort(0x409);
            out.writeShort(record[0]);
            out.writeShort(record[1]);
            out.writeShort(record[2]);
        }
        out.write(licence);
        out.write(family);
        File font = dir.newFile("LongLicenceSans.ttf");
        Files.write(font.toPath(), bytes.toByteArray());

        assertEquals("Long Licence Sans", new FontNameParser().readFontName(font.getPath()));
    }
}
