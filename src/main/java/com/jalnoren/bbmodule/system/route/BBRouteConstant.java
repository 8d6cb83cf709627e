package com.jalnoren.bbmodule.system.route;

/**
 * The results a route interface answers when it has no value of its own to give.
 */
public class BBRouteConstant {
    /** The interface ran. */
    public static String getRequestSuccess() {
        // Each method gives the text a route interface answers; changing one changes what the
        // caller receives.
        return "success";
    }

    /** A required parameter is missing or empty. */
    public static String getRequestParamError() {
        return "param_error";
    }

    /** The request ended without running: a repeat inside its guard, or nothing to run it. */
    public static String getRequestFinal() {
        // The text answered is "fail".
        return "fail";
    }

    /** The command or its parameters are not in the expected form. */
    public static String getRequestFormatError() {
        return "format_error";
    }
}
