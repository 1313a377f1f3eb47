package com.almefen.easy.khmer.keyboard.Modelk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the translation server for a translation. Its address is the setting
 * "translation.server" (a system property), by default the server on this machine.
 */
public final class TranslationApi {

    private TranslationApi() {
    }

    /**
     * Blocking; returns the translated text, or null when the server cannot be reached or answers
     * with an error.
     */
    public static String translate(String text, String from, String to) {
        try {
            String base = System.getProperty("translation.server", "http://localhost:8787");
            URL url = new URL(base + "/translate?q=" + URLEncoder.encode(text, "UTF-8")
                    + "&from=" + URLEncoder.encode(from, "UTF-8") + "&to=" + URLEncoder.encode(to, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    return body.toString("UTF-8");
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
