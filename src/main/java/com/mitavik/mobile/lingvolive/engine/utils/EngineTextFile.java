/*
 * Reads a whole text stream into one string and writes a string to a stream. Both use the platform
 * default charset and pass the reader or writer to CloseableUtils.close in a finally block,
 * whether or not reading or writing throws.
 */
package com.mitavik.mobile.lingvolive.engine.utils;

import com.mitavik.mobile.lingvolive.utils.CloseableUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class EngineTextFile {

    public static String readAsString(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input), 8 * 1024);
        try {
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators and nothing is put between lines, so input "a\nb"
            // comes back as "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } finally {
            CloseableUtils.close(reader);
        }
    }

    public static void writeString(OutputStream output, String content) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(output);
        try {
            writer.write(content);
        } finally {
            CloseableUtils.close(writer);
        }
    }

}
