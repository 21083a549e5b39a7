// Stand-in for the AMPS ad SDK's file helper (vendor SDK, not served).
package xyz.calretra.amps.tool.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class AMPSFileUtils {
    public static byte[] fileToByteArray(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
