package ru.threeguns.engine.controller;

/** Stand-in for the publisher SDK's constants: the one that the app reads. */
public class Constants {
    /** Name of the SharedPreferences where the app keeps its first-open flag. */
    public static final String SPN_REFERRER = "tg_referrer";
}
