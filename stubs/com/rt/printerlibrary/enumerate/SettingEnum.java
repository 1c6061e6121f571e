// Stand-in for the printer SDK (com.rt.printerlibrary): an on/off text attribute.
package com.rt.printerlibrary.enumerate;

public enum SettingEnum { Enable, Disable }
