/*
 * Renders XML as text by applying an XSLT stylesheet loaded from the app's assets, with a CSS
 * string passed to the stylesheet as the parameter inlineCss. converting returns null when the
 * context is null. It also returns null when loading or transforming fails, after printing the
 * stack trace.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XslUtils {
    public static String converting(Context context, String xmlData, String xsltFileName, String inlineCss) {
        if (context != null) {
            try {
                return transform(context, xmlData, xsltFileName, inlineCss);
            } catch (TransformerException | IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String transform(Context context, String xml, String xslt, String inlineCss) throws TransformerException, IOException {
        StreamSource xsltSource = null;
        StreamSource xmlSource = null;
        try {
            xsltSource = new StreamSource(context.getResources().getAssets().open(xslt));
            // The XML is encoded to UTF-8 bytes and read back as a stream, so the parser gets the
            // same bytes whatever the default charset is.
            xmlSource = new StreamSource(StreamUtils.writeBytesToStream(xml.getBytes("UTF-8")));

            Transformer transformer = TransformerFactory.newInstance().newTransformer(xsltSource);
            transformer.setParameter("inlineCss", inlineCss);


            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            transformer.transform(xmlSource, new StreamResult(outputStream));
            // toString decodes the collected output using the platform default charset.
            return outputStream.toString();
        } finally {
            // Both sources are passed for closing in finally, so this runs even when parsing or
            // the transform throws.
            CloseableUtils.close(xmlSource);
            CloseableUtils.close(xsltSource);
        }
    }
}
