/*
 * A static lookup over one Properties object that the settings field builds during class
 * initialisation; get only reads from it. If the file cannot be opened or read, read throws
 * IllegalStateException inside the static initialiser. The first use of the class then fails with
 * ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
 */
package com.mingle.twine.net.credentials;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Where the app's servers stand on this machine. The settings file is read once, when the class
 * is first loaded at start-up: the file named by the system property local.servers, by default
 * stubs/local-servers.properties relative to the working directory. The server stand-in reads the
 * same file, and so does the stand-in of com.mingle.ndk.Native (keys native.NAME).
 */
public final class LocalServers {
    private static final Properties settings = read(System.getProperty("local.servers", "stubs/local-servers.properties"));

    /**
     * Private, so the class is never instantiated.
     */
    private LocalServers() {
    }

    /**
     * Returns null when the file has no such key.
     */
    public static String get(String key) {
        return settings.getProperty(key);
    }

    private static Properties read(String path) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the local server settings " + path, e);
        }
        return properties;
    }
}
