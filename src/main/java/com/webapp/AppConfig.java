/*
 * Holds app-wide settings as mutable static strings that other classes read directly: the site's
 * page addresses, the app name, the domain, and the contact email and phone number.
 */
package com.webapp;

public class AppConfig {
    public static String aboutUsUrl = "http://app.portal.example/about.html";
    public static String termsUrl = "http://app.portal.example/about.html";
    public static String accountUrl = "https://app.portal.example/account.html";
    public static String appName = "WebPortal";
    public static String baseUrl = "http://app.portal.example";
    public static String contactUrl = "http://app.portal.example/contact.html";
    public static String domain = "portal.example";
    public static String email = "info@portal.example";
    /**
     * Takes baseUrl's value when the class initializes, so assigning baseUrl later does not change
     * homeUrl.
     */
    public static String homeUrl = baseUrl;
    public static String payUrl = "https://app.portal.example/pay.html";
    public static String phoneNumber = "+1 555 010 0199";
    public static String sendUrl = "http://app.portal.example/send.html";
    public static String servicesUrl = "http://app.portal.example/services.html";
    public static String siteUrl = "http://app.portal.example";
}
