/*
 * Keeps one shared table of printer codepages, each pairing a numeric code with a display name,
 * and translates between the two. getPrinterCodepageArray fills the table the first time it finds
 * it empty. The two lookups only scan what the list already holds, so until that call has run they
 * return their defaults. Both lookups scan in list order and return the first match.
 */
package com.calviren.app.drive;

import java.util.ArrayList;

public class PrinterCopepageUtils {

    /**
     * Shared by every caller through the single instance, and empty until initArray fills it.
     */
    private ArrayList<PrinterCodepageBean> codepageBeanArrayList=new ArrayList<>();

    /**
     * Hands out the instance built when the class loads; the field is static final, so every call
     * returns the same object.
     */
    public static PrinterCopepageUtils getInstance() {
        return ourInstance;
    }

    private static final PrinterCopepageUtils ourInstance = new PrinterCopepageUtils();

    private PrinterCopepageUtils() {
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to it are seen by the lookups.
     * Filling happens only when the list is empty, so a caller who clears it causes a full refill
     * on the next call.
     */
    public ArrayList<PrinterCodepageBean> getPrinterCodepageArray(){
        if(codepageBeanArrayList.size()==0) {
            initArray();
        }
        return codepageBeanArrayList;
    }

    private void initArray(){
        // Clearing first stops a refill from duplicating entries.
        codepageBeanArrayList.clear();
        // Codes counting down from 255 come before the single-byte tables, and callers receive
        // entries in this order. The third argument is empty for every entry.
        codepageBeanArrayList.add(new PrinterCodepageBean(255,"CHINESE",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(254,"BIG5",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(253,"UTF-8",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(252,"SHIFT-JIS",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(251,"EUC-KR",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(250,"UNICODE",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(249,"Kazakhstan",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(0,"CP437 [U.S.A., Standard Europe]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(1,"Katakana",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(2,"CP850 [Multilingual]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(3,"CP860 [Portuguese]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(4,"CP863 [Canadian-French]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(5,"CP865 [Nordic]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(6,"WCP1251 [Cyrillic]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(7,"CP866 Cyrilliec #2",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(8,"MIK[Cyrillic /Bulgarian]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(9,"CP755 [East Europe，Latvian 2]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(10,"Iran",""));
        // Codes 11 to 14 have no entry, so looking them up falls through to the defaults.
        codepageBeanArrayList.add(new PrinterCodepageBean(15,"CP862 [Hebrew]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(16,"WCP1252 Latin I",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(17,"WCP1253 [Greek]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(18,"CP852 [Latina 2]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(19,"CP858 Multilingual Latin Ⅰ+Euro",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(20,"Iran II",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(21,"Latvian",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(22,"CP864 [Arabic]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(23,"ISO-8859-1 [West Europe]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(24,"CP737 [Greek]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(25,"WCP1257 [Baltic]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(26,"Thai",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(27,"CP720[Arabic]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(28,"CP855",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(29,"CP857[Turkish]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(30,"WCP1250[Central Eurpoe]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(31,"CP775",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(32,"WCP1254[Turkish]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(33,"WCP1255[Hebrew]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(34,"WCP1256[Arabic]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(35,"WCP1258[Vietnam]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(36,"ISO-8859-2[Latin 2]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(37,"ISO-8859-3[Latin 3]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(38,"ISO-8859-4[Baltic]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(39,"ISO-8859-5[Cyrillic]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(40,"ISO-8859-6[Arabic]",""));

        codepageBeanArrayList.add(new PrinterCodepageBean(41,"ISO-8859-7[Greek]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(42,"ISO-8859-8[Hebrew]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(43,"ISO-8859-9[Turkish]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(44,"ISO-8859-15 [Latin 3]",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(45,"Thai2",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(46,"CP856",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(47,"Cp874",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(48,"TCVN3",""));
        codepageBeanArrayList.add(new PrinterCodepageBean(49,"Armenian",""));
    }

    /**
     * The name must match exactly, including case and spacing. An unknown name, or any name before
     * the table is filled, yields 0xff, which is 255, the code paired with "CHINESE".
     */
    public int getCodepageNum(String showName) {
        for(int i = 0; i< codepageBeanArrayList.size(); i++){
            if(codepageBeanArrayList.get(i).getShowName().equals(showName)){
                return codepageBeanArrayList.get(i).getCodeNum();
            }
        }

        return 0xff;
    }

    /**
     * Falls back to "CHINESE", so the two lookups' defaults match each other. Once the table is
     * filled, getShowName(7) gives "CP866 Cyrilliec #2" and getShowName(12) gives "CHINESE".
     */
    public String getShowName(int codeNum) {
        for(int i = 0; i< codepageBeanArrayList.size(); i++){
            if(codepageBeanArrayList.get(i).getCodeNum() == codeNum){
                return codepageBeanArrayList.get(i).getShowName();
            }
        }
        return "CHINESE";
    }
}
