/*
 * Both fields are static and shared by every request, and doInBackground reads baseUrl when the
 * task runs, so a change to it redirects every later task. Each HttpTask sends one GET, reads the
 * whole body into memory and decodes it as UTF-8. onPostExecute then hands that string, or the
 * empty string after any exception, to its one ResultCallback on the main thread.
 */
package com.velbevex.util;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkHelper
{
    /** The web API's base URL, to which each request's path is appended. */
    public static String baseUrl = "http://localhost:8080/";
    /** Given by the API's config, and appended to the app's own links. */
    public static String appToken = "";

    private NetworkHelper()
    {
    }

    /**
     * GETs the base URL plus the path in the background and hands the body to the callback on the
     * main thread. A failed request hands on an empty string, which every callback treats as a bad
     * answer.
     */
    public static final class HttpTask extends AsyncTask<String, Void, String>
    {
        private final String path;
        private final ResultCallback callback;

        public HttpTask(String path, ResultCallback callback)
        {
            this.path = path;
            this.callback = callback;
        }

        protected final String doInBackground(String... params)
        {
            try
            {
                HttpURLConnection connection = (HttpURLConnection)new URL(baseUrl + path).openConnection();
                // The stream is closed by try-with-resources and the connection by the finally. An
                // HTTP status of 400 or more makes getInputStream throw, so such an answer also
                // ends as the empty string.
                try (InputStream in = connection.getInputStream())
                {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // Reads up to 8192 bytes at a time until read returns -1 at the end of the
                    // stream.
                    for (int n; (n = in.read(buffer)) > 0; body.write(buffer, 0, n));
                    return body.toString("UTF-8");
                }
                finally
                {
                    connection.disconnect();
                }
            }
            catch (Exception exception)
            {
                com.google.a.a.a.a.a.a.a(exception);
                return "";
            }
        }

        protected final void onPostExecute(String response)
        {
            callback.onResult(response);
        }

        public interface ResultCallback
        {
            void onResult(String response);
        }
    }
}
