/*
 * Holds API and file base addresses and a debug flag in public static non-final fields, so any
 * code can reassign them.
 */
package com.example.xixin.api;

public class ApiUrls {

    public static boolean debugMode = false;

    public static String fileBaseUrl = "https://demo.einvoice.example/eh-web-api/file/";

    public static String baseUrl = "https://demo.einvoice.example/eh-web-api/";

    public static String fileViewUrl = "http://demo.einvoice.example/eh-web-api/file/viewfile/";

    public static String httpBaseUrl = "http://demo.einvoice.example/eh-web-api/";

}
