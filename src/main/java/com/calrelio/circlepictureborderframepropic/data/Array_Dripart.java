/*
 * Shares two static lists, of preview strings and Boolean flags, null until assigned.
 */
package com.calrelio.circlepictureborderframepropic.data;

import java.util.ArrayList;

public class Array_Dripart {

    public static ArrayList<String> Preview;

    public static ArrayList<Boolean> isPro;
}
