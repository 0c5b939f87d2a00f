/*
 * Fetches a URL by GET and returns the whole response body as UTF-8 text, disconnecting once the
 * read ends or fails.
 */
package com.gardania.english.services;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the backend and returns the body of its response.
 */
public class ServiceHandler {
    public final static int GET = 1;

    public String makeServiceCall(String url, int method) throws IOException {
        // Only GET (1) is accepted; any other number throws before a connection is opened.
        if (method != GET) {
            throw new IllegalArgumentException("Unknown method " + method);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte character that straddles two 4096-byte
            // reads intact.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
