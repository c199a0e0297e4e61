/*
 * Checks StreamUtils.copyFile with a file written to the app's files folder and a target whose
 * records folder does not exist yet. The copy must report true, create the folder and hold the
 * same bytes as the source.
 */
package com.yh.sc_peddler.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StreamUtilsTest {

    @Test
    public void copyFileMakesTheMissingFolderAndCopiesTheBytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File src = new File(context.getFilesDir(), "voice.amr");
        FileOutputStream out = new FileOutputStream(src);
        out.write("recorded".getBytes(StandardCharsets.UTF_8));
        // The source is closed before copying so all written bytes are in the file.
        StreamUtils.close(out, null);
        File target = new File(context.getCacheDir(), "records/copy.amr");

        assertTrue(StreamUtils.copyFile(src, target));
        assertEquals("recorded", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
