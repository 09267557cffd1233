// Stand-in for Adjust.
package com.adjust.sdk;

/**
 * Holds only VERBOSE, unlike Adjust's enum, which has more levels.
 */
public enum LogLevel { VERBOSE }
