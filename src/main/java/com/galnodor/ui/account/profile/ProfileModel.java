/*
 * Declares ProfileModel with the nested classes ProfilePhoto and ProfileField, none holding
 * members.
 */
package com.galnodor.ui.account.profile;

public class ProfileModel {
    public static class ProfilePhoto {
    }

    public static class ProfileField {
    }
}
