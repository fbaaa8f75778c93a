/*
 * Declares HelpPage with a nested HelpLink class, neither holding members.
 */
package com.galnodor.ui.ridehelp.web;

public class HelpPage {
    public static class HelpLink {
    }
}
