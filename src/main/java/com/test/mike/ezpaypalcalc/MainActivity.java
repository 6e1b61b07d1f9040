/*
 * Static fields of the nested Global class are one mutable copy shared by all code in the class
 * loader; nothing here resets them after they are changed.
 */
package com.test.mike.ezpaypalcalc;

/**
 * Holds the state that the settings screen shares with the calculator. The starting values are
 * the fallbacks MainActivityMenu itself uses.
 */
public class MainActivity {

    public static class Global {
        public static double paypalPecentage = 2.9;
        public static double price = 0.30;
        public static double spinnerYN2 = 0.0;
        public static double TSD = 0.0;
        public static double GebayP = 0.0;
        public static String position55 = "Others";
    }
}
